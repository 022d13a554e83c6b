/*
 * List of user badges, read from either userBadges or badges, plus a total count.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Badge {
    @SerializedName(value = "userBadges", alternate = "badges")
    public List<UserBadges> userBadges;
    public int totalCount;
}
