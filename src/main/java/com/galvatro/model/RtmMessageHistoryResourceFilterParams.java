package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model used for setting parameters for filtration from RtmMessageHistoryResourceAPIParameters
 * for fetch history of messages for a channel
 */
public class RtmMessageHistoryResourceFilterParams {
    /**
     * Start and end times are strings and sent without local parsing.
     */
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    /**
     * Unannotated, so these keys use their Java names exactly.
     */
    public String resourceId;
    public String destination;

}
