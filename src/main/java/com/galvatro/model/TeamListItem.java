/*
 * A team as listed for the user: identity, images, membership and role flags, counts, owners and
 * sub-admins, followed channels, carousels, and settings such as posting and auto-assign. It is
 * serializable so a whole team can be passed along.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamListItem implements Serializable {
    public int id;
    /**
     * Filled from "name" or "label", and always serialized as "name".
     */
    @SerializedName(alternate = "label", value = "name")
    public String name;
    public String description;
    /**
     * Filled from "imageUrls" or "image", and always serialized as "imageUrls".
     */
    @SerializedName(value = "imageUrls", alternate = "image")
    public ImageUrls imageUrls;
    public int membersCount;
    /**
     * Every primitive boolean here defaults to false when its key is missing, so absence reads the
     * same as an explicit false.
     */
    public boolean isDynamic;
    public boolean isMandatory;
    public boolean isDynamicSelected;
    public boolean isMember;
    public boolean isPending;
    public boolean isPrivate;
    public String role;
    public String createdBy;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;
    public int pendingMembersCount;
    public List<Channel> followingChannels;
    public List<User> owners;
    public boolean onlyAdminCanPost;
    public String slug;
    public String createdAt;
    public int organizationId;
    public boolean isEveryoneTeam;
    public boolean assigned;
    public List<GroupCarouselsTab> carousels;
    public List<User> subAdmins;
    public boolean autoAssignContent;
    public int org;
}
