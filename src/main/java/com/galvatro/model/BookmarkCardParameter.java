/*
 * Wraps one bookmark parameter under the JSON key bookmark.
 */
package com.galvatro.model;

public class BookmarkCardParameter {
    public BookmarkParameter bookmark;
}
