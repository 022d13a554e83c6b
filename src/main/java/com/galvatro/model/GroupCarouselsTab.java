/*
 * Carousel tab settings whose snake_case field names bind JSON keys directly, without annotations.
 */
package com.galvatro.model;

public class GroupCarouselsTab {
    public String type;
    public int id;
    public String default_label;
    public boolean visible;
    public boolean custom_carousel;
    public int index;
}
