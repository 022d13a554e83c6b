/*
 * Reads two org profile entries whose keys contain slashes; @SerializedName matches each as one
 * whole literal name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LeftRailFields {

    @SerializedName("web/leftRail/announcements")
    public OrgProfileFieldsValues leftRailAnnouncements;
    @SerializedName("web/leftRail/teamActivity")
    public LeftRailTeamActivity leftRailTeamActivity;
}
