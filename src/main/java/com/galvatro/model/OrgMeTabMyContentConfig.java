/*
 * Reads the ten My Content entries of the Me tab, one OrgLabelMenuConfig per kind of the user's
 * content, each matched by its full mobile/meTabV2/meTabContent/myContent path. Because those keys
 * contain slashes they cannot be plain field names, so every field depends on its SerializedName.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org MeTab MyContent Config received from server.
 */

public class OrgMeTabMyContentConfig {
    /**
     * A field stays null when the server omits its key, which differs from a present entry that
     * has visible set to false.
     */
    @SerializedName("mobile/meTabV2/meTabContent/myContent/mySmartbites")
    public OrgLabelMenuConfig meTabMyContentMySmartbites;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myLivestreams")
    public OrgLabelMenuConfig meTabMyContentMyLivestreams;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myJourneys")
    public OrgLabelMenuConfig meTabMyContentMyJourneys;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myPathways")
    public OrgLabelMenuConfig meTabMyContentMyPathways;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myCompleted")
    public OrgLabelMenuConfig meTabMyContentMyCompleted;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myChannels")
    public OrgLabelMenuConfig meTabMyContentMyChannels;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myPitches")
    public OrgLabelMenuConfig meTabMyContentMyPitches;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/myPrivate")
    public OrgLabelMenuConfig meTabMyContentMyPrivate;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/sharedWithMe")
    public OrgLabelMenuConfig meTabMyContentSharedWithMe;

    @SerializedName("mobile/meTabV2/meTabContent/myContent/sharedWithTeam")
    public OrgLabelMenuConfig meTabMyContentSharedWithTeam;
}
