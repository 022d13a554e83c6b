/*
 * Wraps the Bookmarks object that holds the bookmarked cards.
 */
package com.galvatro.model;

public class BookmarkEntity {
    public Bookmarks bookmarks;
}
