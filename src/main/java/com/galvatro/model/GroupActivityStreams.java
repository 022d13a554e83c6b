/*
 * One group feed entry read from JSON without annotations, so each key must match its camelCase
 * field name exactly. The counts and upVoted read as 0 and false when absent.
 */
package com.galvatro.model;

import java.util.List;

public class GroupActivityStreams {
    public int id;
    public String action;
    public String snippet;
    public boolean upVoted;
    public String createdAt;
    public int userId;
    public int votesCount;
    public int commentsCount;
    public User user;
    public GroupLinkable linkable;
    public List<FileResource> fileResources;
    public List<Comment> comments;
    public List<GroupFeedVotersList> voters;
    public GroupFeedMessage message;
    public List<User> mentions;
}
