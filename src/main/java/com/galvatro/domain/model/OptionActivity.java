/*
 * Describes one notification option: an id, a flag for whether the user may configure it, and
 * lists of ActivityInfo for email and for push. The static strings hold option id values, split
 * into a static email-summary group and a dynamic group, and each equals a field name in Option,
 * so an id read from data can be tied to its Option field by text.
 */
package com.galvatro.domain.model;

import java.util.List;

public class OptionActivity {

    /***
    * Static Activity List
     */
    public static String GROUP_SUMMARY_EMAIL = "groupsSummaryEmail";
    /**
     * These ids are static but not final, so they are not compile-time constants, cannot serve as
     * switch case labels, and any code could reassign them.
     */
    public static String WEEKLY_TRENDING_CONTENT_EMAIL = "weeklyTrendingContentEmail";



    /***
     * Dynamic activity List
     */
    public static String ASSESS_SKILL_USER_INVITATION = "assessSkillUserInvitation";
    public static String NEW_OCG_SKILL ="newOcgSkill";
    /**
     * Some constant names differ from their values: UPDATED_OCG_SKILL_LEVEL holds
     * updateOcgSkillLevel, ASSIGNED_DUE holds assignmentDue, THREE_DAY_LEFT holds threeDaysVilt
     * and ONE_DAY_LEFT holds oneDayVilt, each matching the field name in Option rather than the
     * constant name.
     */
    public static String UPDATED_OCG_SKILL_LEVEL = "updateOcgSkillLevel";
    public static String AUTO_TEAM_ASSIGNMENT ="autoTeamAssignment";
    public static String ASSIGNED_CONTENT = "assignedContent";
    public static String ASSIGNED_DUE = "assignmentDue";
    public static String COMPLETED_ASSIGNMENT = "completedAssignment";
    public static String THREE_DAY_LEFT ="threeDaysVilt";
    public static String ONE_DAY_LEFT = "oneDayVilt";
    public static String VILT_APPROVED ="viltApproved";
    public static String VILT_ENROLLED = "viltEnrolled";
    public static String VILT_REJECTED = "viltRejected";
    public static String PENDING_ASSIGNMENTS = "pendingAssignments";
    public static String NEW_CONTENT_BY_FOLLOWED_USER = "newContentByFollowedUser";
    public static String NEW_FOLLOWER = "newFollower";
    /**
     * Holds startScheduledStream, which matches the Option field startScheduledStream, not
     * liveStreamStarted.
     */
    public static String START_SCHEDULED_STREAM = "startScheduledStream";
    public static String ADDED_COLLABORATOR ="addedCollaborator";
    public static String CONTENT_SHARED = "contentShared";
    public static String SKIPPED_CARD = "skippedCard";
    public static String CREDENTIAL_ADDED = "credentialAdded";
    public static String CURATED_CARD = "curatedCard";
    public static String SEVEN_DAYS_TO_CLC_EXPIRATION = "sevenDaysToClcExpiration";
    public static String THIRTY_DAYS_TO_CLC_EXPIRATION = "thirtyDaysToClcExpiration";
    public static String REMINDED_CURATOR = "remindedCurator";
    public static String ADDED_CURATOR = "addedCurator";
    public static String NEW_CARD_FOR_CURATION = "newCardForCuration";
    public static String NEW_CARD_TO_CHANNEL = "newCardToChannel";
    public static String NEW_SMARTBITE_COMMENT = "newSmartbiteComment";
    public static String NEW_ACTIVITY_COMMENTED_SMARTBITE = "newActivityCommentedSmartbite";
    public static String MENTION_IN_COMMENT = "mentionInComment";

    /**
     * This would be used to uniquely identify the Activity Option.
     * For ex. "contentShared"
     */
    public String optionId;
    /**
     * Whether the option display should be displayed to the user.
     */
    public boolean userConfigurable;

    /**
     * Separate ActivityInfo lists for the email and push channels of the same option.
     */
    public List<ActivityInfo> email;
    public List<ActivityInfo> push;
}
