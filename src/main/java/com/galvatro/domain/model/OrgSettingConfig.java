/*
 * Holds app setting entries; "search", "forums", "share" and "shouldUseBrowser" equal their field
 * names, while hideCourseInstructor has no type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgSettingConfig implements Serializable {

    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_FORUMS = "forums";
    public static final String TYPE_SHARE = "share";
    public static final String TYPE_USER_EXTERNAL_BROWSER = "shouldUseBrowser";

    public OrgLabelMenuConfig search;
    public OrgLabelMenuConfig forums;
    public OrgLabelMenuConfig share;
    public OrgLabelMenuConfig hideCourseInstructor;
    public OrgLabelMenuConfig shouldUseBrowser;
}
