package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request holding a message and the personal details under personal_detail.
 */
public class PostPersonalDetails {

    @SerializedName("message")
    public String message;

    @SerializedName("personal_detail")
    public PersonalDetails personalDetails;
}
