/*
 * Groups the web section of the org customization into typed sub-configs, each read from its own
 * JSON key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Web config received from server.
 */

public class OrgCustomizationWebConfig {

    @SerializedName("leftRail")
    public LeftRailFields leftRail;

    @SerializedName("pathways")
    public PathwayCompletionConfig pathwayCompletionConfig;

    /**
     * Unannotated fields here take their JSON key from the Gson instance's naming policy rather
     * than from an annotation.
     */
    public PathwayBadgeConfig badgings;

    @SerializedName("labels")
    public OrgCustomLabels orgCustomLabels;

    @SerializedName("mandatoryFields")
    public OrgMandatoryFields orgMandatoryFields;

    public DownloadContent content;

    @SerializedName("login")
    public OrgWebLoginConfig orgWebLoginConfig;

    public OrgProfileFields profile;
}
