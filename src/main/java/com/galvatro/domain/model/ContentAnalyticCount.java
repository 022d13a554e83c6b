/*
 * Holds per-content action counts for likes, comments, views, completes and bookmarks. The TYPE_*
 * constants give the string keys naming each kind.
 */
package com.galvatro.domain.model;

/*
* Model class to hold the smartcard action count
* */
public class ContentAnalyticCount {
    public static final String TYPE_BOOKMARKS = "bookmarks";
    /**
     * The singular and plural keys are different strings: "like" versus "likes", and "comment"
     * versus "comments". An equals check treats each pair as two distinct keys.
     */
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_LIKES = "likes";
    public static final String TYPE_VIEWS = "views";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_COMMENTS = "comments";
    public static final String TYPE_COMPLETES = "completes";

    public int likesCount;
    public int commentsCount;
    public int viewsCount;
    public int completesCount;
    public int bookmarksCount;
}
