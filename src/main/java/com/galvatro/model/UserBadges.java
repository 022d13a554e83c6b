/*
 * Badge record for a user; imageUrl and badgeImageUrl are separate fields, and the latter is
 * filled from the JSON key image_url.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserBadges {
    public int id;
    public String identifier;
    public String imageUrl;
    public String type;
    public String createdAt;
    public int badgeId;
    public boolean allQuizzesAnswered;
    public String title;
    @SerializedName("image_url")
    public String badgeImageUrl;
    public ContinuousLearningCredits clc;
    public Card card;
}
