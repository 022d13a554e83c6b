/*
 * Describes the discover menu sections as OrgLabelMenuConfig entries, each null until set,
 * alongside a set of discover section type strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgDiscoverMenuConfig implements Serializable {

    /**
     * "trending", "pathways", "users", "videos", "courses" and "channels" equal field names below,
     * and "featuredproviders" differs from featuredProviders only in letter case. The lab,
     * journey, smartbite and carousel types have no matching field.
     */
    public static final String TYPE_TRENDING = "trending";
    public static final String TYPE_FEATURED_PROVIDERS = "featuredproviders";
    public static final String TYPE_VIRTUAL_LABS = "virtuallabproviders";
    public static final String TYPE_PATHWAYS = "pathways";
    public static final String TYPE_JOURNEYS = "journeys";
    public static final String TYPE_USER = "users";
    public static final String TYPE_VIDEOS = "videos";
    public static final String TYPE_CARD_CAROUSELS = "carouselcard";
    public static final String TYPE_SMARTBITE = "smartbite";
    public static final String TYPE_COURSES = "courses";
    public static final String TYPE_CHANNELS = "channels";
    public static final String TYPE_CHANNEL_CAROUSELS = "carouselchannel";
    public static final String TYPE_CAROUSEL = "carousel";
    /**
     * This is the only value here that contains an uppercase letter.
     */
    public static final String TYPE_USER_CAROUSEL = "carouselUser";

    public OrgLabelMenuConfig trending;
    public OrgLabelMenuConfig featuredProviders;
    public OrgLabelMenuConfig pathways;
    public OrgLabelMenuConfig users;
    public OrgLabelMenuConfig videos;
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig courses;
}
