package com.galvatro.feature.feed.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

/**
 * Defines Feed List screen behaviour
 */
public interface FeedListView {

   /**
    * Displays list of cards
    *
    * @param CardList list of cards to show
    */
   void showCards(List<Card> CardList);

   /**
    * Open card screen
    *
    * @param card card to show
    */
   void openCard(Card card);

   /**
    * Show card as removed
    *
    * @param card card which was removed
    */
   void showCardRemoved(Card card);

   /**
    * Show error message
    *
    * @param message String message to show
    */
   void showMessage(String message);

   /**
    * provide context
    *
    * @return context
    */
   Context getContext();

   /**
    * Show loading indicator
    */
   void showLoading();

   /**
    * Hides loading indicator
    */
   void hideLoading();

   /**
    * Show empty view
    */
   void showEmptyView();

   /**
    * Hide empty view
    */
   void hideEmptyView();

   /**
    * Shows a message from strings.xml
    *
    * @param message - message to display
    */
   void showMessageResource(int message);

   /**
    * Shows card as updated
    *
    * @param card - card to update
    */
   void showCardUpdated(Card card);

   /**
    * Updates a single Card item on the screen
    *
    * @param cardObj          - card to update
    * @param cardObjectHashCode - hash code of card object to update
    */
   void updateCard(Card cardObj, int cardObjectHashCode);

   /**
    * Hides swipe refresh indicator
    */
   void hideSwipeRefresh();
}
