/*
 * User profile and sign-up fields mapped mostly to snake_case JSON keys; fields without
 * annotations keep their Java names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String email;
    public String handle;
    /**
     * Uses the JSON key _password, separate from the plain password field below.
     */
    @SerializedName("_password")
    public String encryptedPassword;
    public String coverimage;
    public String password;
    /**
     * Despite its name, this flag maps to terms_accepted.
     */
    @SerializedName("terms_accepted")
    public boolean isTermsConditionAcceptedRequired;
    @SerializedName("password_confirmation")
    public String passwordConfirmation;
    public String bio;
    public List<String> websites;
    /**
     * Being a primitive boolean, it is always serialized, as false when unset.
     */
    @SerializedName("clear_avatar")
    public boolean clearAvatar;
    @SerializedName("current_password")
    public String currentPassword;
    @SerializedName("picture_url")
    public String pictureUrl;
    @SerializedName("user_interests")
    public List<String> userInterests;
    @SerializedName("profile_attributes")
    public ProfileAttributes profileAttributes;
    /**
     * The key job_role_attributes holds a JobRole.
     */
    @SerializedName("job_role_attributes")
    public JobRole jobRole;
}
