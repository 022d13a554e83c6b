/*
 * Reads the Me tab's three section switches, myContent, myGroups and profile, each keyed by its
 * full mobile/meTabV2/meTabSections path.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org MeTab Sections Config received from server.
 */

public class OrgMeTabSectionsConfig {
    @SerializedName("mobile/meTabV2/meTabSections/myContent")
    public OrgLabelMenuConfig meTabSectionsMyContent;

    @SerializedName("mobile/meTabV2/meTabSections/myGroups")
    public OrgLabelMenuConfig meTabSectionsMyGroups;

    @SerializedName("mobile/meTabV2/meTabSections/profile")
    public OrgLabelMenuConfig meTabSectionsProfile;
}
