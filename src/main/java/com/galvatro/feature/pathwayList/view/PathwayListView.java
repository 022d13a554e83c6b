package com.galvatro.feature.pathwayList.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

/**
 * View contract for the pathway card list, driven by PathwayListPresenter.
 */
public interface PathwayListView {

    /**
     * This shows list of user pathways.
     *
     * @param pathways giving list of pathways
     */
    void showCards(List<Card> pathways);

    /**
     * This updates Card like status. It also provides information of request state.
     *
     * @param card     provides information of card
     * @param liked provides information of request state
     */
    void updateCardLikeStatus(Card card, boolean liked);

    /**
     * This updates Card bookmark status. It also provides information of request state.
     *
     * @param card     provides information of card
     * @param bookmark provides information of request state
     */
    void updateCardBookmarkStatus(Card card, boolean bookmark);

    /**
     * This deletes the card. It also provides information of request state.
     *
     * @param success provides information of request state
     * @param card    provides information of card
     */

    void deleteCardRequestCallback(boolean success, Card card);

    /**
     * Hides loading.
     */
    void hideLoading();

    /**
     * Show loading.
     */
    void showLoading();

    /**
     * Show no data.
     */
    void showNoData();

    /**
     * Show error view.
     *
     * @param message giving message string
     */
    void showError(String message);

    /**
     * Show empty view with message.
     */
    void showMessageRes(int messageResource);

    /**
     * Show empty view.
     */
    void showEmptyView();

    /**
     * Hide empty view.
     */
    void hideEmptyView();

    /**
     * Hide retry view.
     */
    void hideRetry();

    /**
     * Gets the context of fragment.
     */
    Context getContext();
}
