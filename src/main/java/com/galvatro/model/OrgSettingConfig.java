package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds boolean value which allows are disallows setting value
 * of forum, search, share, hide course instructor,should use browser to user
 */

public class OrgSettingConfig {
    /**
     * The keys are full "mobile/settings/..." paths. Each absent entry is null, so callers must
     * choose a default for share, forums, search, instructor hiding and browser use.
     */
    @SerializedName("mobile/settings/share")
    public OrgLabelMenuConfig share;

    @SerializedName("mobile/settings/forums")
    public OrgLabelMenuConfig forums;

    @SerializedName("mobile/settings/search")
    public OrgLabelMenuConfig search;

    /**
     * The key is the plural "hideCourseInstructors", while the field is singular.
     */
    @SerializedName("mobile/settings/hideCourseInstructors")
    public OrgLabelMenuConfig hideCourseInstructor;

    @SerializedName("mobile/settings/shouldUseBrowser")
    public OrgLabelMenuConfig shouldUseBrowser;
}
