package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying a message, personal details read with String gender and category, and mobile
 * verification data under mobile_verification.
 */
public class PostPersonalDetailsResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("personal_detail")
    public PersonalDetailsResponse personalDetails;

    @SerializedName("mobile_verification")
    public MobileVerificationResponse mobileVerificationResponse;
}
