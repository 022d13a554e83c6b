package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds both comments and activity items, told apart by type against the TYPE_ constants.
 */
public class Comment implements Serializable {

    public final static String TYPE_COMMENT_TEAM = "team";

    // Text of the comment
    public String comment;

    // time when created
    public String createdAt;

    // Author of the comment
    public User user;

    // Unique ID of the comment
    public int id;

    // UserId of the comment
    public int userId;

    // Number of comments for a comment
    public int commentsCount;

    // Array of comments
    public List<Comment> comments;

    /**
     * Whether the comment has been reported.
     * */
    public boolean isReported;

    public final static String TYPE_COMMENT = "Comment";

    public String text;

    public final static String TYPE_ACTIVITY_STREAM = "ActivityStream";

    /**
     * Starts as an empty string rather than null, so comparisons on it do not throw until it is
     * reassigned.
     */
    public String type = "";
    public String snippet;
    public String message;
    public String action;

    public int votesCount;

    public boolean upVoted;
    public List<User> mentions;

    //To parse the card object on which comment needs to be created
    public GroupLinkable linkable;

    public List<FileResource> fileResources;

    /**
     * These old and new markers are client-side labels, separate from the server type values
     * above.
     */
    public final static String TYPE_COMMENT_OLD = "type_comment_old";
    public final static String TYPE_COMMENT_NEW = "type_comment_new";

    public final static String TYPE_SMARTCARD_COMPLETED = "smartbite_completed";
    /**
     * The created-card name has a double underscore and does not match the name of its value.
     */
    public final static String TYPE_SMARTCARD__CREATED = "created_card";
    public final static String TYPE_SMARTBITE_PATHWAY_CREATED = "created_pathway";
    public final static String TYPE_SMARTBITE_LIVESTREAM_CREATED = "created_livestream";
    public final static String TYPE_SMARTBITE_LIKES = "upvote";
    public final static String TYPE_LIKE_STREAM = "like_stream";
    public final static String TYPE_JOIN_STREAM = "join_stream";
}
