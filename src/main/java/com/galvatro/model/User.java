/*
 * Gson model of a user whose fields often accept several JSON spellings. The value name is the key
 * that is written, alternate names are also read, and if both appear the later one wins. Missing
 * booleans and counts stay false or 0, and reporters nests further User objects.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {
    public int id;
    /**
     * Reads first_name or firstName, and is always written back as firstName.
     */
    @SerializedName(alternate = "first_name", value = "firstName")
    public String firstName;
    @SerializedName(alternate = "last_name", value = "lastName")
    public String lastName;
    /**
     * Note the renaming: JSON fullName is read into name, not into a fullName field.
     */
    @SerializedName(alternate = "fullName", value = "name")
    public String name;
    public String role;
    public JobRole jobRole;
    public String photo;
    public String bio;
    public String email;
    /**
     * Three keys fill this field: avatarimages, avatarimageUrls and image.
     */
    @SerializedName(alternate = {"avatarimageUrls", "image"}, value = "avatarimages")
    public ImageUrls avatarimages;
    @SerializedName(alternate = "coverimageUrls", value = "coverimages")
    public Coverimages coverimages;
    public boolean pending;
    @SerializedName(alternate = "password_required", value = "passwordResetRequired")
    public boolean passwordResetRequired;
    @SerializedName("password_changeable")
    public boolean passwordChangeable;
    @SerializedName(alternate = "is_suspended", value = "isSuspended")
    public boolean isSuspended;
    /**
     * The token may arrive as jwtToken, jwt_token or token.
     */
    @SerializedName(alternate = {"jwt_token", "token"}, value = "jwtToken")
    public String jwtToken;
    public String handle;
    public boolean assigned;
    public List<DashboardInfo> dashboardInfo;
    public List<String> permissions;
    public ArrayList<String> roles;
    public UserProfile profile;
    @SerializedName(alternate = "pictureUrl", value = "picture")
    public String picture;
    @SerializedName(alternate = "followers_count", value = "followersCount")
    public int followersCount;
    /**
     * Reads following, isFollowing or isFollowed into one flag, which is written as following.
     */
    @SerializedName(alternate = {"isFollowing", "isFollowed"}, value = "following")
    public boolean following;
    public ArrayList<UserTeams> userTeams;
    public ArrayList<PendingTeamInvitations> pendingTeamInvitations;
    public boolean orgAnnualSubscriptionPaid;
    public Organization organization;
    public String jobTitle;
    public int followingCount;
    public int defaultTeamId;
    public String orderByScore;
    public String filestackApp;
    public String filestackApiKey;
    public String filestackAppV2;
    public List<User> reporters;

    /**
     * Only snake_case onboarding_options is accepted; a camelCase key leaves this field null.
     */
    @SerializedName("onboarding_options")
    public OnBoardingOptions onBoardingOptions;

    @SerializedName(alternate = {"onBoardingCompleted"}, value = "onboardingCompleted")
    public boolean onBoardingCompleted;

    public String onboardingCompletedDate;

    /**
     * The JSON key ends in uri, while the field name ends in Url.
     */
    @SerializedName("consumer_redirect_uri")
    public String consumerRedirectUrl;

    public PubNubKeys pubnubKeys;

    public List<RelatedOrganization> relatedOrgs;

    public List<Topic> expertSkills;
}
