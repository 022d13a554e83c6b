/*
 * One user's dashboard metrics: activity counts as ints under snake_case keys, which are 0 when
 * absent, plus skill and topic lists.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagerDashboardOverViewUserData {
    @SerializedName("overall_activity_count")
    public int overallActivityCount;
    @SerializedName("cards_created_count")
    public int cardsCreatedCount;
    @SerializedName("cards_shared_count")
    public int cardsSharedCount;
    @SerializedName("card_viewed_count")
    public int cardViewedCount;
    @SerializedName("completions_count")
    public int completionsCount;
    @SerializedName("assignments_overdue_count")
    public int assignmentsOverdueCount;
    @SerializedName("total_score")
    public int totalScore;
    /**
     * Stored as an int, so a fractional JSON value here fails to parse.
     */
    @SerializedName("clc_hours")
    public int clcHours;
    /**
     * Both lists are null, not empty, when their keys are missing.
     */
    @SerializedName("skills_assessment")
    public List<String> skillsAssessment;
    @SerializedName("learning_topics")
    public List<String> learningTopics;
}
