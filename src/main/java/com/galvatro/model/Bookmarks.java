/*
 * Holds the list of bookmarked cards under the key cards.
 */
package com.galvatro.model;

import java.util.List;

public class Bookmarks {
    public List<Card> cards;
}
