/*
 * Screen operations for the today-learning list; the presenter calls only showLoading, hideLoading
 * and showCards, passing null to showCards on failure.
 */
package com.galvatro.feature.todayLearning.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

public interface TodayLearningListView {


    void showError(String error);

    void showCards(List<Card> cards);

    Context getContext();

    void showLoading();

    void hideLoading();

    void hideContent();

    void showEmptyState();

    void showPage(int pageNumber);

    void hideEmptyState();
}
