/*
 * Serializable description of one group carousel tab: type, default label, visibility, position
 * index, custom flag and item total.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class GroupCarouselsTab implements Serializable {

    /**
     * Tab type strings; TYPE_PENDING_MEMBERS holds a space, so any text match must use the exact
     * value.
     */
    public static final String TYPE_FEATURED = "Featured";
    public static final String TYPE_CHANNELS = "Channels";
    public static final String TYPE_CARDS = "Cards";
    public static final String TYPE_MEMBERS = "Members";
    public static final String TYPE_PENDING_MEMBERS = "Pending Members";
    public static final String TYPE_ASSIGNED = "Assigned";
    public static final String TYPE_SHARED = "Shared";
    /**
     * Featured card type, kept apart from the tab types above.
     */
    public static final String FEATURED_CARD_TYPE_TEAM = "Team";

    public int id;
    public String type;
    public String defaultLabel;
    public boolean visible;
    public int index;
    public boolean customCarousel;
    public int total;
}
