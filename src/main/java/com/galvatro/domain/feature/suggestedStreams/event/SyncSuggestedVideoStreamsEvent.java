/*
 * Event object that carries one mutable stream index, which is zero unless set.
 */
package com.galvatro.domain.feature.suggestedStreams.event;

public class SyncSuggestedVideoStreamsEvent {
    public int streamIndex = 0;

    public SyncSuggestedVideoStreamsEvent() {
    }
}
