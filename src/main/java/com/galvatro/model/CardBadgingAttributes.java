/*
 * Badge title and id, plus a flag read from all_quizzes_answered.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CardBadgingAttributes {
    public String title;
    @SerializedName("badge_id")
    public int badgeId;
    @SerializedName("all_quizzes_answered")
    public boolean allQuizzesAnswered;
}
