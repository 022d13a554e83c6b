/*
 * Reads a list of badge image link strings from the image_links key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**Model Class for CustomBadges.
 */
public class CustomBadgeModel {
    @SerializedName("image_links")
    public List<String> customBadgesLinks;
}
