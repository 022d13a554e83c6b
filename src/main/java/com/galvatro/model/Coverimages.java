/*
 * Each size accepts three spellings on input, for example small, small_url or smallUrl, and is
 * always written under the camel-case Url name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to hold different types of image Urls sent from backend.
 */
@SuppressWarnings("unused")
public class Coverimages {

    @SerializedName(value = "smallUrl", alternate = {"small", "small_url"})
    public String smallUrl;

    @SerializedName(value = "mediumUrl", alternate ={"medium", "medium_url"})
    public String mediumUrl;

    @SerializedName(value = "largeUrl", alternate = {"large", "large_url"})
    public String largeUrl;

    @SerializedName(value = "bannerUrl", alternate = {"banner", "banner_url"})
    public String bannerUrl;

    /**
     * Stays null when none of the three profile keys appear in the input.
     */
    @SerializedName(value = "profileUrl", alternate = {"profile", "profile_url"})
    public String profileUrl;
}
