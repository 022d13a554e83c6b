package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds values of default interests and expertise limit.
 */

public class OnBoardingTopicLimit {
    /**
     * An absent key yields 0, which callers should not take as a real limit without checking.
     */
    @SerializedName("interests_limit")
    public int interestsLimit;
    @SerializedName("expertise_limit")
    public int expertiseLimit;
}
