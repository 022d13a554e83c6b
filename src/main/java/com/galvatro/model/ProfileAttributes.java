package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile settings sent under profile_attributes by PostProfileAdditionalInformation. Each
 * annotated field sets its own JSON key, for example dob is read into dateOfBirth.
 */
public class ProfileAttributes {

    @SerializedName("job_title")
    public String jobTitle;

    @SerializedName("language")
    public String language;

    @SerializedName("dob")
    public String dateOfBirth;

    @SerializedName("time_zone")
    public String timeZone;

    /**
     * gender, occupation_id and domain are Integers that start as null, so they can be left unset
     * rather than sent as 0.
     */
    @SerializedName("gender")
    public Integer gender = null;

    @SerializedName("occupation_id")
    public Integer occupationId = null;

    @SerializedName("tac_accepted")
    public String tacAccepted;

    @SerializedName("learning_topics")
    public List<Topic> learningTopics;

    @SerializedName("expert_topics")
    public List<Topic> expertTopics;

    @SerializedName("mobile_number")
    public String mobileNumber;

    public Integer domain = null;
}
