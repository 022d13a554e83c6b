/*
 * Integer counts per discover category such as channels, courses, users and video streams; any
 * missing count stays 0.
 */
package com.galvatro.model;

@SuppressWarnings("unused")
public class DiscoverItemsCount {
    public int channels_count;
    public int courses_count;
    public int pathways_count;
    public int total_users_count;
    public int suggested_users_count;
    public int total_suggested_users_count;
    public int video_streams_count;
}
