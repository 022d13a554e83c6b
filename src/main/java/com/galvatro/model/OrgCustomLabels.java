/*
 * Reads the org's custom label entries for expertise, interests and the three skill levels, each
 * keyed by a web/labels path through SerializedName.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org Custom labels.
 */

public class OrgCustomLabels {
    /**
     * Any of these fields stays null when its key is absent from the server JSON.
     */
    @SerializedName("web/labels/expertise")
    public OrgLabelMenuConfig orgCustomLabelExpertise;

    @SerializedName("web/labels/interests")
    public OrgLabelMenuConfig orgCustomLabelInterest;

    @SerializedName("web/labels/beginner")
    public OrgLabelMenuConfig orgCustomLabelBeginner;

    @SerializedName("web/labels/intermediate")
    public OrgLabelMenuConfig orgCustomLabelIntermediate;

    @SerializedName("web/labels/advanced")
    public OrgLabelMenuConfig orgCustomLabelAdvanced;
}
