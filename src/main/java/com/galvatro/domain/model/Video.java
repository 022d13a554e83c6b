/*
 * A Serializable holder of a video's id, links, YouTube fields, title, description, images, source
 * and site. All fields are public strings, and the class has no behaviour.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Video implements Serializable {

    public String id;
    public String url;
    public String videoUrl;
    public String youtubeId;
    public String youtubeTitle;
    public String title;
    public String description;
    public String thumbnail;
    public String imageUrl;
    public String source;
    public String site;
}
