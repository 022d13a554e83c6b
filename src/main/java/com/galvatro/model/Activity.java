/*
 * Selectable entry made of an id, a display label and a selection flag.
 */
package com.galvatro.model;

public class Activity {
    public String id;
    public String label;
    public boolean selected;
}
