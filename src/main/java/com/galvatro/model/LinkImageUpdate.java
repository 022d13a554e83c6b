/*
 * Image key and URL for a link, written as image_key and image_url.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LinkImageUpdate {
    @SerializedName("image_key")
    public String imageKey;
    @SerializedName("image_url")
    public String imageUrl;

}
