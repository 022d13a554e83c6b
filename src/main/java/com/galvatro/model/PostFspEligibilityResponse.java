/*
 * Reply that reads the same dbt_eligibility_detail key into the response type, plus a message.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PostFspEligibilityResponse {

    @SerializedName("dbt_eligibility_detail")
    public FspEligibilityDetailResponse fspEligibilityDetails;

    @SerializedName("message")
    public String message;
}
