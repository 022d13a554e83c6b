package com.galvatro.model;

/**
 * Model class holding the details of a card posted in a channel
 *
 */
@SuppressWarnings("unused")
public class ChannelCardDetails {

    /**
     * Every field is null when the payload omits it.
     */
    public String source;
    public String topic;
    public User postedBy;
    public String displayLabel;
}
