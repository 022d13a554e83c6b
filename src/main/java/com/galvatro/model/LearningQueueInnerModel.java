/*
 * Holds a list of queue items, each wrapping one card.
 */
package com.galvatro.model;

import java.util.List;

public class LearningQueueInnerModel {

    /**
     * Left as whatever was assigned, so it may be null.
     */
    public List<LearningQueueItem> learningQueueItems;
}
