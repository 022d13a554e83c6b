/*
 * Reads the Me tab profile section's clcBadges, clcOverview, score and pathwayBadges entries, each
 * keyed by its full mobile/meTabV2 path; an absent key leaves its field null.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org MeTab Content Profile Config received from server.
 */

public class OrgMeTabContentProfileConfig {
    @SerializedName("mobile/meTabV2/meTabContent/profile/clcBadges")
    public OrgLabelMenuConfig meTabContentClcBadges;

    @SerializedName("mobile/meTabV2/meTabContent/profile/clcOverview")
    public OrgLabelMenuConfig meTabContentClcOverview;

    @SerializedName("mobile/meTabV2/meTabContent/profile/score")
    public OrgLabelMenuConfig meTabContentProfileScore;

    @SerializedName("mobile/meTabV2/meTabContent/profile/pathwayBadges")
    public OrgLabelMenuConfig meTabContentPathwayBadges;
}
