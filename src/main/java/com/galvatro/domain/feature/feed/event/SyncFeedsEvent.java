/*
 * Event object that carries one public, mutable feed count.
 */
package com.galvatro.domain.feature.feed.event;

public class SyncFeedsEvent {
    public int feedCount;
}
