/*
 * Gson model that pairs a user id and a channel id with free-text name and type strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class RationalType {
    @SerializedName("user_id")
    public String userId;

    @SerializedName("channel_id")
    public String channelId;

    public String name;

    public String type;
}
