/*
 * Event object whose one public field carries a suggested-channel count.
 */
package com.galvatro.domain.feature.channel.event;

public class SyncSuggestedChannelsEvent {
    public int suggestedChannelCount;
}
