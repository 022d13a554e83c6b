package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Registration info for a program: a terms URL and the aadhaar_information object.
 */
public class ProgramRegistration {

    @SerializedName("terms_and_condition_url")
    public String termsAndConditionUrl;

    @SerializedName("aadhaar_information")
    public AadhaarInformation aadhaarInformation;
}
