package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org Profile Fields received from server.
 */

public class OrgProfileFields {
    /**
     * The key "web/profile/teams" fills the field named People.
     */
    @SerializedName("web/profile/teams")
    public OrgProfileFieldsValues orgPeopleFieldsValues;

    @SerializedName("web/profile/learningQueue")
    public OrgProfileFieldsValues orgLearningQueueValues;
}
