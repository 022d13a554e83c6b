/*
 * Assignment request body in which every field uses a snake_case key, such as due_at and
 * assignee_ids. It names the content by id and type, and the recipients as user and team ids, with
 * flags for self-assignment and skipping notifications.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignCardItem {
    @SerializedName("self_assign")
    public boolean selfAssign;
    public String message;
    @SerializedName("due_at")
    public String dueAt;
    @SerializedName("skip_notification")
    public boolean skipNotifications;
    @SerializedName("assignment_type")
    public String assignmentType;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("assignee_ids")
    public List<Integer> assigneeIds;
    @SerializedName("team_ids")
    public List<Integer> teamIds;

}
