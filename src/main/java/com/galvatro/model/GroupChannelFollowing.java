/*
 * Follow state of one channel; channel_id maps to channelId, and a missing subscribed reads as
 * false.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class GroupChannelFollowing {
    public boolean subscribed;
    @SerializedName("channel_id")
    public int channelId;
}
