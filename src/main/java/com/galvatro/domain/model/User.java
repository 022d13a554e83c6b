/*
 * Collects one user's details in public mutable fields and has no methods. The fields cover
 * profile, organization, onboarding, team, follower and permission data. The class is
 * Serializable, but writing an instance succeeds only if every non-null nested object it reaches
 * is Serializable too.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains users details
 */
public class User implements Serializable {

    /**
     * Int and boolean fields default to 0 and false when never set, so those values cannot be told
     * apart from absent data.
     */
    public int id;
    public String firstName;
    public String lastName;
    public String handle;
    public String email;
    public String jwtToken;
    public String photo;
    public String picture;
    public Coverimages coverimages;
    public ImageUrls avatarimages;
    public String role;
    public boolean isInvited;
    public boolean pending;
    public String name;
    public String jobTitle;
    public boolean isReporters;
    public String bio;
    public boolean isSelected;
    public boolean isAssign;
    public String label;
    public boolean mute;
    public int completetionAssignmentCount;
    public int totalAssignmentCount;
    public int inProgressAssignmentCount;
    public int notStartedAssignmentCount;
    public int pointsScoredAssignmentCount;
    public int uid;
    public int total;
    public int current;
    public int orderByScore;
    public String count;
    public boolean assigned;
    public UserProfile profile;
    public String fileStackApiKey;
    public String filestackApp;
    public String filestackAppV2;
    public String consumerRedirectUrl;
    public String organizationName;
    public String organizationHostName;
    public String organizationHomePage;
    public int organizationId;
    public String organizationImageUrl;
    public List<Topic> expertSkills;
    public List<DashboardInfo> dashboardInfo;
    public UserAggregation aggregations;
    public boolean onBoardingCompleted;
    public String onboardingCompletedDate;
    public OnBoardingInitialData onBoardingInitialData;
    public OnBoardingOptions onBoardingOptions;
    public int defaultTeamId;
    public boolean isHost;
    public boolean orgAnnualSubscriptionPaid;
    public boolean isSuspended;
    /**
     * Initialised to the four-letter text "null", not to a null reference.
     */
    public String nullString = "null";
    /**
     * Starts as the empty string rather than null on a new instance.
     */
    public String type = "";
    /**
     * Declared as ArrayList, like userTeams and pendingTeamInvitations, so any value assigned must
     * be that concrete class.
     */
    public ArrayList<String> roles;
    public int followersCount;
    public int followingCount;
    public boolean following;
    /**
     * Holds further User objects, so serialising a user also serialises each user in this list.
     */
    public List<User> searchUserList;
    public ArrayList<UserTeams> userTeams;
    public PubNubKeys pubnubKeys;
    public ArrayList<PendingTeamInvitations> pendingTeamInvitations;
    public List<String> permissions;
    public AuthInfo authInfo;
    public boolean passwordResetRequired;
    public boolean passwordChangeable;
    public boolean userInfoAvailable;
    public List<RelatedOrganization> relatedOrgs;
    public JobRole jobRole;

}
