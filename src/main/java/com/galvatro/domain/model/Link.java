/*
 * Serializable link record: id, title, type, site, original and modified URLs, description, image,
 * video, embed HTML and file resources.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Link implements Serializable {
    public int id;
    public String title;
    public String type;
    public String site;
    public String siteName;
    public String originalUrl;
    public String modifiedUrl;
    public String description;
    public String imageUrl;
    public String videoUrl;
    public String embedHtml;
    public List<FileResource> fileResources;
}
