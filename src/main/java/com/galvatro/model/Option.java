/*
 * Maps the per-event options object of a notification settings config, holding one OptionActivity,
 * with its push and email activity lists and a user-configurable flag, for each snake_case event
 * key. An event key absent from the JSON leaves its field null, and keys with no matching field
 * are ignored by Gson, so a new event needs both a field and its SerializedName here.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class is responsible holding  configuration each option
 */

public class Option {
    /**
     * Gson matches these entries by key, not by position, so the order of the fields has no effect
     * on decoding.
     */
    @SerializedName("assigned_content")
    public OptionActivity assignedContent;

    @SerializedName("content_shared")
    public OptionActivity contentShared;

    @SerializedName("groups_summary_email")
    public OptionActivity groupsSummaryEmail;

    @SerializedName("mention_in_comment")
    public OptionActivity mentionInComment;

    /**
     * The key spells livestream as one word while the field splits Live and Stream; the
     * annotation, not the field name, fixes the key.
     */
    @SerializedName("livestream_started")
    public OptionActivity liveStreamStarted;

    @SerializedName("completed_assignment")
    public OptionActivity completedAssignment;

    @SerializedName("weekly_trending_content_email")
    public OptionActivity weeklyTrendingContentEmail;

    @SerializedName("added_collaborator")
    public OptionActivity addedCollaborator;

    @SerializedName("new_smartbite_comment")
    public OptionActivity newSmartbiteComment;

    @SerializedName("curated_card")
    public OptionActivity curatedCard;

    @SerializedName("new_ocg_skill")
    public OptionActivity newOcgSkill;

    @SerializedName("new_card_for_curation")
    public OptionActivity newCardForCuration;

    @SerializedName("new_content_by_followed_user")
    public OptionActivity newContentByFollowedUser;

    @SerializedName("added_curator")
    public OptionActivity addedCurator;

    @SerializedName("reminded_curator")
    public OptionActivity remindedCurator;

    @SerializedName("new_follower")
    public OptionActivity newFollower;

    @SerializedName("update_ocg_skill_level")
    public OptionActivity updateOcgSkillLevel;

    @SerializedName("skipped_card")
    public OptionActivity skippedCard;

    @SerializedName("assignment_due")
    public OptionActivity assignmentDue;

    @SerializedName("pending_assignments")
    public OptionActivity pendingAssignments;

    @SerializedName("new_card_to_channel")
    public OptionActivity newCardToChannel;

    @SerializedName("auto_team_assignment")
    public OptionActivity autoTeamAssignment;

    @SerializedName("assess_skill_user_invitation")
    public OptionActivity assessSkillUserInvitation;

    @SerializedName("credential_added")
    public OptionActivity credentialAdded;

    /**
     * These two fields differ only by day count in the key, so each reads its own entry and
     * neither falls back to the other.
     */
    @SerializedName("thirty_days_to_clc_expiration")
    public OptionActivity thirtyDaysToClcExpiration;

    @SerializedName("seven_days_to_clc_expiration")
    public OptionActivity sevenDaysToClcExpiration;

    /**
     * The key joins scheduled and stream without an underscore, so it matches this field only
     * through the annotation.
     */
    @SerializedName("start_scheduledstream")
    public OptionActivity startScheduledStream;

    @SerializedName("vilt_enrolled")
    public OptionActivity viltEnrolled;

    @SerializedName("vilt_approved")
    public OptionActivity viltApproved;

    @SerializedName("vilt_rejected")
    public OptionActivity viltRejected;

    @SerializedName("three_days_vilt")
    public OptionActivity threeDaysVilt;

    @SerializedName("one_day_vilt")
    public OptionActivity oneDayVilt;

    @SerializedName("new_activity_commented_smartbite")
    public OptionActivity newActivityCommentedSmartbite;
}
