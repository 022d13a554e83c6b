package com.galvatro.model;

/**
 * Places the comment body under the JSON key comment.
 */
public class PostNewCommentParameters
{
    public PostComment comment;
}
