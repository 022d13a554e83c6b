/*
 * Holds one OptionActivity per notification option, split into a dynamic group and a static group;
 * it is not Serializable. Each field except liveStreamStarted has a string constant in
 * OptionActivity whose value equals the field name, so an option id can be matched to its field
 * here by text.
 */
package com.galvatro.domain.model;

public class Option {

    /***
     * Dynamic activity List
     */
    public OptionActivity assessSkillUserInvitation;

    public OptionActivity newOcgSkill;

    public OptionActivity updateOcgSkillLevel;

    public OptionActivity autoTeamAssignment;

    public OptionActivity assignedContent;

    public OptionActivity assignmentDue;

    public OptionActivity completedAssignment;

    public OptionActivity threeDaysVilt;

    public OptionActivity oneDayVilt;

    public OptionActivity viltApproved;

    public OptionActivity viltEnrolled;

    public OptionActivity viltRejected;

    public OptionActivity pendingAssignments;

    public OptionActivity newContentByFollowedUser;

    public OptionActivity newFollower;

    /**
     * No OptionActivity constant carries this name, unlike the other fields in this class.
     */
    public OptionActivity liveStreamStarted;

    public OptionActivity startScheduledStream;

    public OptionActivity addedCollaborator;

    public OptionActivity contentShared;

    public OptionActivity skippedCard;

    public OptionActivity credentialAdded;

    public OptionActivity curatedCard;

    public OptionActivity thirtyDaysToClcExpiration;

    public OptionActivity remindedCurator;

    public OptionActivity sevenDaysToClcExpiration;

    public OptionActivity addedCurator;

    public OptionActivity newCardForCuration;

    public OptionActivity newCardToChannel;

    public OptionActivity newSmartbiteComment;

    public OptionActivity newActivityCommentedSmartbite;

    public OptionActivity mentionInComment;

    /***
     * Static Activity List
     */

    public OptionActivity groupsSummaryEmail;

    /**
     * Matches WEEKLY_TRENDING_CONTENT_EMAIL, as groupsSummaryEmail above matches
     * GROUP_SUMMARY_EMAIL.
     */
    public OptionActivity weeklyTrendingContentEmail;
}
