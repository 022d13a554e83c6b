package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Whether The value of field is shown or not. Values might be 0 or 1
 * corresponding to boolean value
 */

public class OnBoardingOptions {
    /**
     * Each flag is an int, not a boolean; an absent key reads as 0, the same as off.
     */
    @SerializedName("profile_setup")
    public int profileSetup;
    @SerializedName("add_interests")
    public int addInterests;
    @SerializedName("add_expertise")
    public int addExpertise;
    @SerializedName("add_address")
    public int addAddress;
    @SerializedName("add_occupation")
    public int addOccupation;
    /**
     * The key is "additional_details", not "add_additional_details".
     */
    @SerializedName("additional_details")
    public int addAdditionalDetails;

}
