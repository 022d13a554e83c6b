package com.galvatro.feature.perfectPitch.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;

import java.util.Collection;
import java.util.List;

/**
 * View contract for the pitch card list.
 */
public interface PitchCardListView {
  /**
   * Show the cards from a query
   *
   * @param pitchCards the result data set from query
   */
  void showCards(List<Card> pitchCards);

  /**
   * Append new cards
   *
   * @param pitchCards new cards to append
   */
  void addCards(Collection<Card> pitchCards);

  /**
   * Trigger pitchCard detail display in UI
   *
   * @param pitchCard Card to show
   * @param position  position of Card in list
   */
  void onCardClicked(Card pitchCard, int position);

  /**
   * Loading, empty and retry states are toggled separately; callers pair each show with its hide.
   */
  void showLoading();

  void hideLoading();

  /**
   * @return context of the view
   */
  Context getContext();

  /**
   * Retry load pitchCards
   */
  void onRetry();

  void showChannels(List<Channel> organizationChannels);

  void showMessage(String message);

}
