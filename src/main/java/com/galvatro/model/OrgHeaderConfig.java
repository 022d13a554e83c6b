/*
 * Reads the mobile header's background and icon color entries, each an OrgLabelMenuConfig keyed by
 * its full mobile/header path.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the Header color
 */

public class OrgHeaderConfig {
    @SerializedName("mobile/header/headerBackgroundColor")
    public OrgLabelMenuConfig headerBackgroundColor;

    @SerializedName("mobile/header/headerIconColor")
    public OrgLabelMenuConfig headerIconColor;
}
