/*
 * Contract a search-results screen implements so presenter code can drive it. It covers loading,
 * error and empty states, result lists with an optional load-more control, and per-card updates
 * for bookmark and follow state.
 */
package com.galvatro.feature.search.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SmartSearchItem;

public interface SearchAllListView {
    Context getContext();

    void showSearchResults(Search search, boolean showLoadMore);

    void showError(String throwable);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void hideError();

    void clearResults();

    void removeItem(int position);

    void showCard(Card searchItem);

    void updateCardState(Card searchItem, boolean isBookmarkCard);

    void updateCardFollow(Card card, boolean isFollowingCard);

    void showSmartSearchItem(SmartSearchItem smartSearchItem);

    void showNoResults();
}
