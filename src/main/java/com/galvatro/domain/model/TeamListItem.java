/*
 * Serializable group entry with identity, membership and role flags, owners and sub-admins,
 * carousels, and list-state flags such as isChecked and isLoading. Static strings give the pending
 * user type, the group type, an order attribute, period values and filter types.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamListItem implements Serializable {

    public static final String USER_TYPE_PENDING = "pending";
    public static final String TYPE_GROUP = "Team";

    /**
     * Unlike the final constants, ORDER_ATTR and both FILTER_TYPE fields are non-final statics, so
     * assigning one changes it for every use in the process.
     */
    public static String ORDER_ATTR = "smartbites_score";
    public static final String DEFAULT_PERIOD_ALL_TIME = "all_time";
    public static final String DEFAULT_PERIOD_LAST_WEEK = "week";
    public static final String DEFAULT_PERIOD_LAST_MONTH = "month";
    public static String FILTER_TYPE_GROUPS = "groups";
    public static String FILTER_TYPE_PERIOD = "period";

    public int id;
    public int organizationId;
    public String name;
    public String slug;
    public String description;
    public ImageUrls imageUrls;
    public boolean isEveryoneTeam;
    public int membersCount;
    public boolean isMandatory;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;

    /**
     * Starts as an empty string rather than null, so calling equals on it does not throw on a
     * fresh instance.
     */
    public String type = "";
    public boolean isChecked;
    public boolean isPrivate;
    public boolean isMember;
    public boolean isPending;
    public String createdAt;
    public String createdBy;

    public boolean isAlreadySharedOrAssigned;
    public List<Channel> followingChannels;

    public List<User> owners;
    public List<User> subAdmins;
    public GroupMember groupMembers;
    public String role;

    public int pendingMembersCount;
    public boolean autoAssignContent;
    public List<GroupCarouselsTab> carousels;
    public boolean isDynamic;
    public int org;

    public boolean onlyAdminCanPost;

    public boolean isDynamicSelected;

    public int progressItem;
    public boolean isLoading;
    public boolean isLoadingCompleted;
}
