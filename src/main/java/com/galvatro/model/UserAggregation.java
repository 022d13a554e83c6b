/*
 * Wraps expert topic aggregation data read from the key expert_topics.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserAggregation {
    @SerializedName("expert_topics")
    public UserExpertTopics expertTopics;
}
