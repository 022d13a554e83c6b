package com.galvatro.feature.card;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.User;

/**
 * The rating / mark-as-complete strip of a card-detail screen, as
 * CardContentRatingContainerPresenter reports to it. The presenter's names (onContentRated,
 * onMarkedAsComplete, …) lead to the names the screen implements.
 */
public interface CardContentRatingContainerView {

    /** The rated card came back from the server. */
    void onCardLoaded(Card card);

    void onRatingError();

    void onMarkAsCompleteReceived(Card requestedCardData, MarkAsComplete markAsComplete);

    void onMarkAsCompleteError(String message);

    void onMarkAsIncomplete(MarkAsComplete markAsComplete);

    void onMarkAsCompleteFailed(String errorMessage);

    /** A contributor of the card was fetched. */
    void onContributorUpdated(User contributorsUser);

    default void onContentRated(Card card) {
        onCardLoaded(card);
    }

    default void onContentRatingError() {
        onRatingError();
    }

    default void onMarkedAsComplete(Card card, MarkAsComplete markAsComplete) {
        onMarkAsCompleteReceived(card, markAsComplete);
    }

    default void onMarkedAsIncomplete(MarkAsComplete markAsComplete) {
        onMarkAsIncomplete(markAsComplete);
    }

    default void onMarkAsIncompleteError(String message) {
        onMarkAsCompleteFailed(message);
    }

    default void onUserFetched(User user) {
        onContributorUpdated(user);
    }
}
