package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the pricing bucket list found under the JSON key plan.
 */
public class Plan {

    @SerializedName("plan")
    public PlanInnerModel planInnerModel;
}
