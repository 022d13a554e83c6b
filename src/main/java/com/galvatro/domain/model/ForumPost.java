/*
 * Serializable forum post carrying its author, resource, title, message, attached file resources,
 * vote and comment counts, and an upvoted flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ForumPost implements Serializable {

    /**
     * Post type value, followed by the template kind strings: article, question, text, image and
     * video.
     */
    public static final String TYPE_POST = "Post";
    public static final String TEMPLATE_TYPE_ARTICLE = "Article";
    public static final String TEMPLATE_TYPE_QUESTION = "Question";
    public static final String TEMPLATE_TYPE_TEXT = "Text";
    public static final String TEMPLATE_TYPE_IMAGE = "Image";
    public static final String TEMPLATE_TYPE_VIDEO = "Video";
    public int id;
    /**
     * Starts as an empty string rather than null on a newly constructed post.
     */
    public String type = "";
    public Resource resource;
    public String title;
    public String message;
    public int votesCount;
    public int commentsCount;
    public boolean upVoted;
    public List<FileResource> fileResources;
    public String createdAt;
    public User user;
}
