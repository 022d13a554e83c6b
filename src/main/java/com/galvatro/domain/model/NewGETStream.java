/*
 * Serializable group of video streams filed under one type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class NewGETStream implements Serializable {

    /**
     * Type strings defined here: Streams, New, Live, Upcoming and Past, matched by exact
     * capitalized text.
     */
    public static final String TYPE_STREAMS = "Streams";
    public static final String TYPE_NEW = "New";
    public static final String TYPE_LIVE = "Live";
    public static final String TYPE_UPCOMING = "Upcoming";
    public static final String TYPE_PAST = "Past";

    public String type;
    public List<VideoStream> streams;
}
