/*
 * Group id with its member and pending-member lists and a group type string.
 */
package com.galvatro.domain.model;

public class GroupMemberList {
    public int groupId;
    public GroupMember groupMember, pendingMember;
    public String memberGroupType;
}
