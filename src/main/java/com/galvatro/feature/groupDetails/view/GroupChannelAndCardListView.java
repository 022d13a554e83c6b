/*
 * Callbacks a presenter uses to drive a group screen listing channels and cards: loading and
 * refresh indicators, tab selection, messages, empty state, and per-card updates such as
 * bookmarks, completion, promotion results and opening a card or a carousel tab.
 */
package com.galvatro.feature.groupDetails.view;

import android.content.Context;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.MarkAsComplete;

public interface GroupChannelAndCardListView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void hideRefresh();

    void selectTab(int tabIndex);

    void showMessage(String message);

    void showEmptyState();

    void hideEmptyState();

    void showChannel(ChannelInnerModel channel);

    void showCardMessage(CardInnerModel embeddedCard, String message);

    void updateCardBookmark(Card card, Boolean isBookmarked);

    void onCardUpdated(Card updatedCard, UpdateCardEvent.CardUpdateState cardUpdateState);

    void updateMarkAsComplete(Card card, MarkAsComplete markAsComplete);

    void openCarouselTab(CardInnerModel cardInnerModel, GroupCarouselsTab groupCarouselsTab);

    void showRefreshError(String message);

    /**
     * Takes a primitive boolean, while updateCardBookmark takes a boxed Boolean that callers could
     * pass as null.
     */
    void setCardCompleted(Card card, boolean isComplete);

    void openCard(CardInnerModel cardInnerModel, String detailedViewSourceName);
}
