package com.galvatro.feature.card;

import com.galvatro.domain.model.Card;

/**
 * The callbacks every card-detail screen can receive from CardDetailBasePresenter (load, delete,
 * promote, start, view count, assignment dismissal) and from its own detail presenter. Each has an
 * empty default: a screen overrides only the outcomes it reacts to.
 */
public interface CardDetailCommonView {

    /** The card was loaded (or reloaded) from the server. */
    default void onCardLoaded(Card card) {
    }

    default void onCardLoadError() {
    }

    /** The view of the card was counted. */
    default void onCardViewed() {
    }

    default void onCardViewStatusUpdated() {
    }

    /** The card with this id is now marked started. */
    default void onCardStarted(String cardId) {
    }

    default void onCardRefreshed() {
    }

    default void onCardDeleted() {
    }

    default void onCardDeleteError() {
    }

    default void onCardDismissed(Card card) {
    }

    default void onAssignmentDismissed(Card card) {
    }

    default void onDismissAssignmentError(String message) {
    }

    default void onUnPromoteRequested(Card card) {
    }

    /** The card's promoted (official) state is now {@code isOfficial}. */
    default void onCardPromoted(Card card, boolean isOfficial) {
    }

    default void onPromoteChanged(Card card, boolean isOfficial) {
    }

    default void onPromoteStatusChanged(Card card, boolean isOfficial) {
    }

    default void onPromoteStatusError() {
    }
}
