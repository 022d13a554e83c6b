/*
 * Paging and filter inputs for a message history lookup: resourceId, limit, offset and order, a
 * destination filter, and start and end times kept as strings.
 */
package com.galvatro.domain.model;

public class RtmMessageHistoryResourceAPIParameters {

    public String resourceId;
    public int limit;
    public int offset;
    public String order;
    public String filterDestination;
    public String filterEndTime;
    public String filterStartTime;
}
