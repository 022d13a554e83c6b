/*
 * Plain mutable holder for a group-detail update, with five string action codes as constants and
 * public fields carrying the data for one update.
 */
package com.galvatro.feature.groupDetails.event;

import java.util.List;

public class GroupDetailUpdateEvent {

    public static final String removeChannel = "remove_channel";

    public static final String removeLeader = "remove_leader";
    public static final String addMember = "add_member";

    public static final String removeMember = "remove_member";
    public static final String removeGroupNotification = "remove_group_notification";

    public String action;
    public String message;

    public List<Integer> userIds;

    public List<String> userNames;

    public int index;

    /**
     * channelId is a boxed Integer and may be null, unlike index, which defaults to 0.
     */
    public Integer channelId;
}
