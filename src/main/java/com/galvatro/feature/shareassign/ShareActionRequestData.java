/*
 * Holds four public integer lists of selected users, groups, channels and direct-report users in
 * one Serializable object.
 */
package com.galvatro.feature.shareassign;

import java.io.Serializable;
import java.util.List;

public class ShareActionRequestData implements Serializable {
    public List<Integer> selectedUserList;
    public List<Integer> selectedGroupList;
    public List<Integer> selectedChannelList;
    public List<Integer> selectedDirectReportsUserList;
}
