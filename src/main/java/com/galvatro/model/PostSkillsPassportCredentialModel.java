package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one credential record under the JSON key credential_details.
 */
public class PostSkillsPassportCredentialModel {

    @SerializedName("credential_details")
    public PostSkillsPassportCredentialDataModel credentialDetails;
}
