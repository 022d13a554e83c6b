/*
 * Splits a group's users into members and pending entries, each with its own total.
 */
package com.galvatro.model;

public class GroupMemberList {
    public GroupMember members;
    public GroupMember pending;
}
