package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for parsing the comment returned from the API
 */
@SuppressWarnings("unused")
public class Comment {

    public int id;
    public boolean isReported;
    public boolean isUpvoted;
    public boolean upVoted;
    public User user;
    public String message;
    /**
     * Initialised empty so a missing key gives an empty list, not null.
     */
    public List<User> mentions = new ArrayList<>();
    public int votesCount;
    /**
     * Same default: absent file resources yield an empty list.
     */
    public List<FileResource> fileResources = new ArrayList<>();
    public String createdAt;

}
