package com.galvatro.domain.model;

/**
 * Model to represent details associated with the card that appears in the channel
 */

public class ChannelCardDetails {
    /**
     * This contains user who posted the card to the channel
     */
    public User postedBy;

    /**
     * This content the card collected from which source
     */
    public String source;

    /**
     * This content the card collected from which topic
     */
    public String topic;

    /**
     * This contains the message that should be displayed in the card
     */
    public String displayLabel;
}
