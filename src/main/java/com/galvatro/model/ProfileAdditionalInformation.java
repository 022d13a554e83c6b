/*
 * Address and profile extras, sent as billing_address by PostProfileAdditionalInformation. Several
 * fields accept both snake_case and camelCase keys when read, but are written only in snake_case.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ProfileAdditionalInformation {

    @SerializedName(value="address_line1", alternate="addressLine1")
    public String addressLine1;

    @SerializedName(value="address_line2", alternate="addressLine2")
    public String addressLine2;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("zip")
    public String zip;

    @SerializedName("country")
    public String country;

    @SerializedName("dob")
    public String dob;

    public Occupation occupation;

    public String category;

    @SerializedName(value="user_gstin_number", alternate="userGstinNumber")
    public String userGstinNumber;

    /**
     * This key is camelCase only, unlike the snake_case keys around it.
     */
    @SerializedName("mobileNumber")
    public String mobileNumber;

    @SerializedName(value="mobile_verified", alternate="mobileVerified")
    public boolean isMobileVerified;

    /**
     * These boxed Integers start as null, so under Gson's default settings they are left out of
     * the output until they are set.
     */
    @SerializedName("lxp_user_id")
    public Integer lxpUserId = null;

    @SerializedName("gender")
    public Integer gender = null;

    public Integer domain = null;
}
