/*
 * Carries content ids, serialised under the JSON key content_ids.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddSmartcardToPathway {
    @SerializedName("content_ids")
    public List<String> contentIds;
}
