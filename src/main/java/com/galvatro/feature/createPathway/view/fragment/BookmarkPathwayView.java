package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

/**
 * Screen for choosing bookmarked cards to build a pathway.
 */
public interface BookmarkPathwayView {
  void showCards(List<Card> cards);
  void addCard(Card card);
  Context getContext();
  void showLoading();
  void hideLoading();
  void showNoResults();
  void showError(String message);
}
