package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps mobile verification data under mobile_verification for a request.
 */
public class PostMobileVerificationModel {

    @SerializedName("mobile_verification")
    public MobileVerification mobileVerification;
}
