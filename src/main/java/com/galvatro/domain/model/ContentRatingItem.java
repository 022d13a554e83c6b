/*
 * Holds one rating entry: an int rating and its level label.
 */
package com.galvatro.domain.model;

public class ContentRatingItem {

    public int rating;
    public String level;
}
