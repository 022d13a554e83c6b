/*
 * Reads the seven stat entries of the Me tab, from smartbite score to career advisor, each an
 * OrgLabelMenuConfig keyed by its full mobile/meTabV2/meTabStats path.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org MeTab Stats Config received from server.
 */

public class OrgMeTabStatesConfig {
    /**
     * A missing key leaves the field null, whereas a present entry without a visible key stays
     * visible through OrgLabelMenuConfig's default.
     */
    @SerializedName("mobile/meTabV2/meTabStats/smartbiteScore")
    public OrgLabelMenuConfig meTabStatsSmartbiteScore;

    @SerializedName("mobile/meTabV2/meTabStats/followers")
    public OrgLabelMenuConfig meTabStatsFollowers;

    @SerializedName("mobile/meTabV2/meTabStats/following")
    public OrgLabelMenuConfig meTabStatsFollowing;

    @SerializedName("mobile/meTabV2/meTabStats/leaderboard")
    public OrgLabelMenuConfig meTabStatsLeaderboard;

    @SerializedName("mobile/meTabV2/meTabStats/expertise")
    public OrgLabelMenuConfig meTabStatsExpertise;

    @SerializedName("mobile/meTabV2/meTabStats/interest")
    public OrgLabelMenuConfig meTabStatsInterest;

    @SerializedName("mobile/meTabV2/meTabStats/careerAdvisor")
    public OrgLabelMenuConfig meTabStatsCareerAdvisor;
}
