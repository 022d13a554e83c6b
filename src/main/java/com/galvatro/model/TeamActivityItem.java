/*
 * One team activity entry: the action, text snippet, organization, timestamps, acting user and
 * linked item.
 */
package com.galvatro.model;

public class TeamActivityItem {

    public int id;
    public String action;
    public String textSnippet;
    public int organizationId;
    public String createdAt;
    public String updatedAt;
    public User user;
    public int userId;
    public TeamActivityLinkableItem linkable;

}
