package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inner model class for parsing a list of channels with their total and aggregations
 */
@SuppressWarnings("unused")
public class ChannelInnerModel {

    public List<Channel> channels;
    public int total;

    /**
     * The JSON key is "aggs"; renaming the field keeps it mapped.
     */
    @SerializedName("aggs")
    public ChannelAggregation channelAggregation;
}
