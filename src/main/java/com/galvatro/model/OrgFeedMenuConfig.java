package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds boolean value which allows are disallows menus
 * of featured, tasked, team activity, team learning,
 * todays learning to user
 */

public class OrgFeedMenuConfig {
    /**
     * The keys are full "feed/..." paths. An absent key leaves the field null.
     */
    @SerializedName("feed/todaysLearning")
    public OrgLabelMenuConfig todaysLearning;

    @SerializedName("feed/featured")
    public OrgLabelMenuConfig featured;

    @SerializedName("feed/teamLearning")
    public OrgLabelMenuConfig teamLearning;

    @SerializedName("feed/teamActivity")
    public OrgLabelMenuConfig teamActivity;

    /**
     * The key is "feed/myAssignments", not "tasked".
     */
    @SerializedName("feed/myAssignments")
    public OrgLabelMenuConfig myAssignments;

}
