package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds boolean value which allows are disallows discover menu
 * of courses, videos, channels, users, paths,
 * feature providers, trending to user
 */

public class OrgDiscoverMenuConfig {
    /**
     * Each key is a full "discover/..." path. A tab whose entry is absent stays null rather than
     * hidden, so callers must decide what null means.
     */
    @SerializedName("discover/courses")
    public OrgLabelMenuConfig courses;

    @SerializedName("discover/videos")
    public OrgLabelMenuConfig videos;

    @SerializedName("discover/channels")
    public OrgLabelMenuConfig channels;

    @SerializedName("discover/users")
    public OrgLabelMenuConfig users;

    @SerializedName("discover/pathways")
    public OrgLabelMenuConfig pathways;

    /**
     * The camel-case "featuredProviders" inside the key is case-sensitive.
     */
    @SerializedName("discover/featuredProviders")
    public OrgLabelMenuConfig featuredProviders;

    @SerializedName("discover/trending")
    public OrgLabelMenuConfig trending;
}
