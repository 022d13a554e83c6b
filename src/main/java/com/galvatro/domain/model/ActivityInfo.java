/*
 * Pairs an id and label with a selected flag that is false unless set.
 */
package com.galvatro.domain.model;

public class ActivityInfo {

    public String  id;
    public String  label;
    public boolean selected;
}
