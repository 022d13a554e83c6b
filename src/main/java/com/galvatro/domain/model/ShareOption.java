/*
 * Share choice with a label, an int image resource and a selected count; both ints start at 0.
 */
package com.galvatro.domain.model;

public class ShareOption {
    public String label;
    public int imageResource;
    public int selectedCount;
}
