/*
 * Channel settings carried as JSON, with flags bound to snake_case keys and topics as a nested
 * list.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InnerChannelCreationParameters implements Serializable {
    public String label;
    public String description;
    @SerializedName("allow_follow")
    public boolean allowFollow;
    @SerializedName("only_authors_can_post")
    public boolean onlyAuthorsCanPost;
    @SerializedName("is_private")
    public boolean isPrivate;
    @SerializedName("mobile_image")
    public String mobileImage;
    /**
     * Binds the camelCase key profileImageUrl, which is separate from profileImageUrlV2 below.
     * Both are written when non-null, so the two keys can appear together in the JSON.
     */
    public String profileImageUrl;
    public List<ChannelTopic> topics;

    @SerializedName("curate_only")
    public boolean curateOnly;
    @SerializedName("curate_ugc")
    public boolean curateUgc;
    @SerializedName("profile_image_url")
    public String profileImageUrlV2;

}
