/*
 * Groups a typed, labelled list of cards with a count, a drawable resource id and loading and
 * custom-carousel flags. The TYPE_* constants give the values for type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ChannelCard implements Serializable {

    //types
    public static final String TYPE_FEATURED_CARD = "Channel";
    /**
     * The type values are lower-case keys, except TYPE_FEATURED_CARD, which is "Channel" (the same
     * string as Card.TYPE_CHANNEL). An exact-match check is case-sensitive.
     */
    public static final String TYPE_SMART_BITES = "smartbite";
    public static final String TYPE_STREAM = "videos";
    public static final String TYPE_JOURNEY = "journey";
    public static final String TYPE_COURSE = "courses";
    public static final String TYPE_PATHWAY = "pathways";
    public static final String TYPE_CUSTOM_CAROUSEL = "custom_carousel";
    // Id of the channel
    public int id;

    public String type;

    // Name of the channel
    public String label;


    /**
     * count is stored separately and is not computed from cardList.size(), so the two can differ
     * unless both are updated.
     */
    public List<Card> cardList;

    // The total number of cards returned
    public int count;

    public int drawableResourceId;
    public boolean isLoading;
    public boolean isCustomCarousel;

}
