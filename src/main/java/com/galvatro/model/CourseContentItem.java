/*
 * Leaf of the course tree, one item inside a CourseVertical, carrying status, type, video URL, id
 * and thumbnail, Vimeo URLs and a list of PDF strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseContentItem {

    public String id;
    public String name;

    @SerializedName("student_view_url")
    public String studentViewUrl;

    public boolean graded;
    public String  status;
    public String  type;

    @SerializedName("video_url")
    public String videoUrl;

    @SerializedName("video_id")
    public String videoId;

    @SerializedName("video_thumbnail")
    public String videoThumbnail;
    public VimeoUrls urls;
    public List<String> pdfs;
}
