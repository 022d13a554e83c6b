/*
 * Event object whose one public field carries a channel count.
 */
package com.galvatro.domain.feature.channel.event;

public class SyncChannelsEvent {
    public int channelCount;
}
