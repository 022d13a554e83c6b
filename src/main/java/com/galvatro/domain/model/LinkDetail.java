/*
 * Serializable link details: URL, title, description, image URL and video URL.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class LinkDetail implements Serializable {
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    public String videoUrl;
}
