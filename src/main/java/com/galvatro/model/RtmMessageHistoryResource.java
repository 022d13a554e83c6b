/*
 * Paging and ordering values describing a message-history resource, with its result and location
 * strings.
 */
package com.galvatro.model;

public class RtmMessageHistoryResource {
    public int limit;
    public int offset;
    public String result;
    public String order;
    public String location;
}
