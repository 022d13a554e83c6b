/*
 * Lookup result for a pincode, giving its district, state, country code and a record id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PinCodeModel {

    /**
     * Parsed as an int, so the JSON value must be numeric.
     */
    @SerializedName("pincode")
    public int pincode;
    @SerializedName("district")
    public String district;
    @SerializedName("state")
    public String state;
    @SerializedName("id")
    public int id;
    @SerializedName("country_code")
    public String countryCode;
}
