/*
 * Serializable team activity entry with ids, timestamps as strings, action, snippet, the User
 * involved and a linked item.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityItem implements Serializable {

    /**
     * Exact activity type strings; the livestream constant is spelled
     * ACTIVITY_TYPE_CREATE_lIVESTREAM, with a lowercase l, and must be referenced by that
     * spelling.
     */
    public static final String ACTIVITY_TYPE_UPVOTE = "upvote";
    public static final String ACTIVITY_TYPE_COMMENT = "comment";
    public static final String ACTIVITY_TYPE_ASSIGN_COMPLETED = "assignment_completed";
    public static final String ACTIVITY_TYPE_CREATE_CARD = "created_card";
    public static final String ACTIVITY_TYPE_CREATE_JOURNEY = "created_journey";
    public static final String ACTIVITY_TYPE_CREATE_PATHWAY = "created_pathway";
    public static final String ACTIVITY_TYPE_CREATE_lIVESTREAM = "created_livestream";
    public static final String ACTIVITY_TYPE_SMARTBITE_COMPLETED = "smartbite_completed";

    public int id;
    public int userId;
    public String type;
    public String createdAt;
    public String updatedAt;
    public int organizationId;
    public String action;
    public String snippet;
    public User user;
    public TeamActivityLinkableItem linkable;
}
