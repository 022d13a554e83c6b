package com.galvatro.swipetoremove.util;

/**
 * Swipe-to-remove settings.
 */
public class Attributes {

    /**
     * Sets whether one item or several items may stay open at once.
     */
    public enum Mode {
        /**
         * open item single
         */
        Single,
        /**
         * open item multiple
         */
        Multiple
    }
}
