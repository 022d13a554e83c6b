package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class to parse the forum posts created by any user
 */
@SuppressWarnings("unused")
public class ForumPost {

    public int id;
    public boolean upVoted;
    public String title;
    public String message;
    public User user;
    public int votesCount;
    public int commentsCount;
    public Resource resource;
    /**
     * Empty by default, so it is never null unless JSON sets null.
     */
    public List<FileResource> fileResources = new ArrayList<>();

    public String createdAt;
}
