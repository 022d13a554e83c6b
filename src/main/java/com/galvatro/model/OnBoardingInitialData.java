package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds On Boarding Initial Data such as Onboarding is completed or not and the step
 */

public class OnBoardingInitialData {
    public int step;

    /**
     * Bound to "onboarding_completed"; defaults to false when the key is absent.
     */
    @SerializedName("onboarding_completed")
    public boolean onBoardingCompleted;

    /**
     * Underscore name matches the JSON key directly, since no SerializedName is given.
     */
    public String jwt_token;

    public User user;
}
