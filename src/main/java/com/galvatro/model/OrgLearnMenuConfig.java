package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds boolean value which allows are disallows menus
 * of courses, assignments, bookmarks to user
 */

public class OrgLearnMenuConfig {

    /**
     * The keys are full "mobile/learn/..." paths. Absent entries leave null.
     */
    @SerializedName("mobile/learn/courses")
    public OrgLabelMenuConfig courses;

    @SerializedName("mobile/learn/assignments")
    public OrgLabelMenuConfig assignments;

    @SerializedName("mobile/learn/bookmarks")
    public OrgLabelMenuConfig bookmarks;
}
