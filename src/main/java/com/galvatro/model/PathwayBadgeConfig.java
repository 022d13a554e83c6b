/*
 * Wraps the badge settings found under the single slash-containing key web/badgings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PathwayBadgeConfig
{
    @SerializedName(value = "web/badgings")public PathwayWebBadgeConfig pathwayWebBadgeConfig;
}
