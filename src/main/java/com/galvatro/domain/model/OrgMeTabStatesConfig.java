/*
 * Holds the Me tab stats entries and a set of stat type strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabStatesConfig implements Serializable {
    /**
     * These keys do not equal the field names. "followers" matches meTabStatsFollowers only in
     * wording, and "expertise" matches meExpertise the same way, so going from a key to its field
     * needs an explicit mapping.
     */
    public static final String EXPERTISE = "expertise";
    public static final String INTEREST = "interest";
    public static final String FOLLOWERS = "followers";
    public static final String FOLLOWING = "following";
    public static final String SMARTBITES_SCORE = "smartbiteScore";
    public static final String CAREER_ADVISOR = "careerAdvisor";
    public static final String LEADERBOARD = "leaderboard";

    public OrgLabelMenuConfig meTabStatsFollowers;
    public OrgLabelMenuConfig meTabStatsFollowing;
    public OrgLabelMenuConfig meTabStatsSmartbiteScore;
    public OrgLabelMenuConfig meExpertise;
    public OrgLabelMenuConfig meInterest;
    public OrgLabelMenuConfig meCareerAdvisor;
    public OrgLabelMenuConfig meLeaderboard;

    public OrgMeTabStatesConfig() {
        super();
    }
}
