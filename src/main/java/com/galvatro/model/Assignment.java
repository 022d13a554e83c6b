/*
 * Gson model of an assignment record: state, dates, assignor and assignee, and the assigned
 * content as a Card. Several fields accept either camelCase or snake_case keys, and assignor is
 * also read from assigner.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Assignment {
    public static String TYPE_COMPLETED = "COMPLETED";

    public String id;
    public String state;
    public int userId;
    public String completedAt;
    public String assignableType;
    public String assignableId;
    public Card assignable;
    public String createdAt;
    @SerializedName(value = "assignedDate",alternate = "assigned_date")
    public String assignedDate;
    @SerializedName(value = "dueAt", alternate = "due_at")
    public String dueAt;
    public String startDate;
    @SerializedName(value = "assignor", alternate = "assigner")
    public User assignor;
    public User assignee;
    public String title;
    public String message;
    public String userFullName;
    /**
     * Nested record of the same shape, so payloads can wrap one assignment inside another.
     */
    public Assignment assignment;
    public List<AssignTeam> teams;
    public String startedAt;
    public String imageUrl;
}
