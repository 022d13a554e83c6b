package com.galvatro.swipetoremove.util;

/**
 * Sets whether one item or several items may stay open at once.
 */
public enum Attributes$Mode {
    /**
     * open item single
     */
    Single,
    /**
     * open item multiple
     */
    Multiple
}
