package com.galvatro.model;

/**Model class for adding topic to the 'Channel'
 */
@SuppressWarnings("unused")
public class ChannelTopic {

    /**
     * The id is a string here, unlike the int id on Channel.
     */
    public String id;
    public String label;
}
