package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request pairing profile attributes under profile_attributes with address and extra details under
 * billing_address.
 */
public class PostProfileAdditionalInformation {

    @SerializedName("profile_attributes")
    public ProfileAttributes profileAttributes;

    @SerializedName("billing_address")
    public ProfileAdditionalInformation billingAddress;
}
