package com.galvatro.model;

/**
 * Model used for setting parameters while calling API to fetch history of messages for a channel
 */
public class RtmMessageHistoryResourceAPIParameters {
    /**
     * Nested filter object; Gson omits it by default when null.
     */
    public RtmMessageHistoryResourceFilterParams filter;
    public String order;
    public int limit;
    public int offset;
}
