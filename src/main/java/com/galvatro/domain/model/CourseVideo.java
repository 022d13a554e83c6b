/*
 * Serializable video reference: a type, a YouTube id, a video URL and a thumbnail.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseVideo implements Serializable {

    public String type;

    public String youtube_id;

    public String video_url;

    public String video_thumbnail;
}
