/*
 * An attached resource such as a link or video: its URL, title, description, image, site name,
 * video URL, link and creation time.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Resource {
    public int id;
    public String type;
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    /**
     * Gson reads the JSON key "s3_bucket" into this flag. The key must hold a boolean, and a
     * missing key leaves it false.
     */
    @SerializedName("s3_bucket")
    public boolean isS3Bucket;
    public String siteName;
    public String videoUrl;
    public String link;
    public String createdAt;
}
