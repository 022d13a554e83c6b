/*
 * Contract a presenter uses to drive the featured card screen: loading, refresh, empty and message
 * states, plus showing, removing or updating single cards, whole card lists and category names.
 */
package com.galvatro.feature.featuredCardList.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

public interface FeaturedCardView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showErrorMessage(int message);

    void showCards(List<Card> cards);

    void showEmptyView();

    void hideEmptyView();

    void showCard(Card card);

    void removeCard(Card card);

    void setRefreshing(boolean status);

    void hideRefreshing();

    Context getContext();

    void updateCard(Card card, int position);

    void showCategories(List<String> catergories);
}
