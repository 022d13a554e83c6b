/*
 * Display operations a presenter calls to drive an insight list screen: loading and refresh
 * indicators, card and insight rendering, per-card bookmark and like state, errors, and access to
 * a Context.
 */
package com.galvatro.feature.userProfile.common.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;

import java.util.List;

public interface InsightListView {

    void showLoading();

    void hideLoading();


    void hideRefreshing();

    void setSwipeRefreshEnabled(boolean enabled);

    void showCards(List<Card> cards, boolean clearAdapter);

    void showCard(Card card);


    void updateCardState(Card card, boolean bookmarked);

    void updateCardLikeState(Card card, boolean liked);

    void showInsight(Insight insight, boolean clearAdapter);



    void showError(String message);

    Context getContext();
}
