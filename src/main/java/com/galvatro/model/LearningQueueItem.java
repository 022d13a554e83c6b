/*
 * Wraps a single card as the queueable entry.
 */
package com.galvatro.model;

public class LearningQueueItem {

    /**
     * Left as whatever was assigned, so it may be null.
     */
    public Card queueable;
}
