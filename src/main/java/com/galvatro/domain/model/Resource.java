/*
 * Serializable linked resource, with url, link, videoUrl and imageUrl kept as separate strings,
 * plus title, description, type and creation time.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Resource implements Serializable {
    public int id;
    public String url;
    public String siteName;
    public String imageUrl;
    public String title;
    public String description;
    public String type;
    public String videoUrl;
    public String link;
    public String createdAt;
}
