/*
 * Video reference with overlapping fields: youtubeId and youtube_id, videoUrl and video_url, and
 * thumbnail and video_thumbnail each bind a different JSON key.
 */
package com.galvatro.model;

public class Video {
    public String type;
    public String id;
    public String url;
    public String youtubeTitle;
    public String title;
    public String youtubeId;
    public String youtube_id;
    public String imageUrl;
    public String thumbnail;
    public String description;
    public String video_url;
    public String site;
    public String videoUrl ;
    public String source;
    public String video_thumbnail;
}
