/*
 * Request wrapper that places the eligibility details under dbt_eligibility_detail.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PostFspEligibility {

    @SerializedName("dbt_eligibility_detail")
    public FspEligibilityDetails fspEligibilityDetails;
}
