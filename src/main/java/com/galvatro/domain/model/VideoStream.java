/*
 * A Serializable record of one stream: id, uuid, name, status, start time and image, plus a nested
 * recording and the publish and playback links.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Contains video stream details
 */
public class VideoStream implements Serializable {

    /**
     * status is a plain String, and nothing here restricts it to these three values.
     */
    public static final String STATUS_UPCOMING = "upcoming";
    public static final String STATUS_LIVE = "live";
    public static final String STATUS_PAST = "past";

    public int id;
    public String uuid;
    public String name;
    public String status;
    public String startTime;
    public String imageUrl;
    public Record recording;
    public String publishUrl;
    public String playbackUrl;
}
