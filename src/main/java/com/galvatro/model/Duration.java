/*
 * Wraps the duration object, whose buckets list holds PlanBuckets entries.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Duration {
    @SerializedName("duration")
    public DurationInnerModel durationInnerModel;
}
