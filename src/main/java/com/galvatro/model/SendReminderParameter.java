/*
 * Request body that sends one reminder message about a content id to the listed assignment ids.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendReminderParameter {
    @SerializedName("assignment_ids")
    public List<Integer> assignmentIds;

    @SerializedName("content_id")
    public String contentId;

    public String message;
}
