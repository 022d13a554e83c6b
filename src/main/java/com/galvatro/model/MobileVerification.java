/*
 * Verification body carrying the mobile number, OTP and session id under snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class MobileVerification {
    @SerializedName("mobile_number")
    public String mobileNumber;

    public String otp;

    @SerializedName("session_id")
    public String sessionId;
}
