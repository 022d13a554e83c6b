package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org MeTab Content Groups Config received from server.
 */

public class OrgMeTabContentGroupsConfig {
    /**
     * The key must match the full meTabV2 path verbatim.
     */
    @SerializedName("mobile/meTabV2/meTabContent/groups/myGroups")
    public OrgLabelMenuConfig meTabContentMyGroups;
}
