/*
 * Carries a Channel and an int position as two public fields.
 */
package com.galvatro.feature.channelCard.event;

import com.galvatro.domain.model.Channel;

public class UpdateChannel {
    public Channel channel;
    public int position;
}
