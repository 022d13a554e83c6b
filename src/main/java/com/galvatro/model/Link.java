/*
 * A link preview: URL, site, title, description, video URL, embed HTML, image URL and attached
 * files.
 */
package com.galvatro.model;

import java.util.List;

public class Link {
    public int id;
    public String url;
    public String site;
    public String siteName;
    public String videoUrl;
    public String title;
    public String description;
    public String type;
    public String embedHtml;
    public String imageUrl;
    public List<FileResource> fileResources;
}
