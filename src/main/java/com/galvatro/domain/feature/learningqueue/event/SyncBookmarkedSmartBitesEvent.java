/*
 * Event payload holding a single count of bookmarked smart bites.
 */
package com.galvatro.domain.feature.learningqueue.event;

public class SyncBookmarkedSmartBitesEvent {
    public int count;

}
