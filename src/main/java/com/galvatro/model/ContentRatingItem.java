/*
 * Pairs a level label with its integer rating, which stays 0 when absent.
 */
package com.galvatro.model;

@SuppressWarnings("unused")
public class ContentRatingItem {
    public String level;
    public int rating;
}
