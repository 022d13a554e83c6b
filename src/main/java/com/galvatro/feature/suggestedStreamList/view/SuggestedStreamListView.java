package com.galvatro.feature.suggestedStreamList.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

/**
 * The suggested live-stream list, as its presenter reports to it. showLoading/hideLoading/showError
 * come from LoadDataFragment and getContext from Fragment in the screen.
 */
public interface SuggestedStreamListView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showNetworkError();

    /**
     * A page request ended, whether or not it succeeded.
     */
    void onLoadingFinished();

    void showStreams(List<Card> cards);

    void onCardPromoted(Card card, boolean isOfficial);

    void updateCardCompletion(Card card, boolean isCompleted);

    void trackCardLike(Card card, boolean like);
}
