package com.galvatro.feature.bigAndMiniCard.interfaces;

/**
 * Told by a card list adapter when removing a card has left its list empty. The adapters report
 * it as onListEmpty (MiniCardAdapter) or onAllCardsDeleted (the pathway sub-card adapter); the
 * screens react in onCardDeleted or onDeleteSuccess. Each name has an empty default, and the two
 * report names lead to the two reaction names, so a screen overrides only the one it needs.
 */
public interface CardDeleteCallback {

    /** Reaction: the carousel's list of cards is now empty. */
    default void onCardDeleted() {
    }

    /** Reaction: the pathway has no sub-cards left. */
    default void onDeleteSuccess() {
    }

    /** Report from MiniCardAdapter: its last card was removed. */
    default void onListEmpty() {
        onCardDeleted();
    }

    /** Report from the pathway sub-card adapter: its last card was removed. */
    default void onAllCardsDeleted() {
        onDeleteSuccess();
    }
}
