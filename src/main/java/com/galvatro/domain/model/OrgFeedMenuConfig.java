/*
 * Describes the feed menu tabs as OrgLabelMenuConfig entries and lists the feed tab and card type
 * strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgFeedMenuConfig implements Serializable {

    /**
     * Every type string is lowercase. Only "featured" equals its field name exactly, while
     * "teamlearning", "myassignments", "teamactivity" and "todayslearning" differ from their
     * fields only in letter case.
     */
    public static final String TYPE_TODAY_LEARNING_SEARCH = "todayslearningsearch";
    public static final String TYPE_TEAM_LEARNING = "teamlearning";
    public static final String TYPE_MY_ASSIGNMENT = "myassignments";
    public static final String TYPE_CUSTOM_TAB = "customtab";
    public static final String TYPE_TEAM_ACTIVITY = "teamactivity";
    public static final String TYPE_COURSE_TAB = "courses";
    public static final String TYPE_TODAY_LEARNING = "todayslearning";
    public static final String TYPE_FEATURED = "featured";
    public static final String TYPE_OTHER_CARD = "other";
    public static final String TYPE_OTHER_CARD_API = "api";

    public OrgLabelMenuConfig featured;
    public OrgLabelMenuConfig teamLearning;
    public OrgLabelMenuConfig myAssignments;
    public OrgLabelMenuConfig teamActivity;
    public OrgLabelMenuConfig todaysLearning;
}
