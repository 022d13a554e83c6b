/*
 * A card paired with the user's completion record for it.
 */
package com.galvatro.model;

public class MultiQuizCard {
    public Card card;
    public MarkAsComplete userContentCompletion;
}
