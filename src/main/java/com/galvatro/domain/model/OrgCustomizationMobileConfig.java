/*
 * Groups the mobile customization sections into one serializable object, one field per section,
 * each a separate config type and null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCustomizationMobileConfig implements Serializable {
    /**
     * Tab type strings; "home", "me", "discover" and "learn" each equal a field name in
     * OrgTopMenuConfig.
     */
    public static final String TYPE_HOME = "home";
    public static final String TYPE_LEARN = "learn";
    public static final String TYPE_DISCOVER = "discover";
    public static final String TYPE_ME = "me";

    public OrgHeaderConfig header;
    public OrgTopMenuConfig topMenu;
    public OrgFeedMenuConfig feed;
    public OrgDiscoverMenuConfig discover;
    public OrgCreateMenuConfig create;
    public OrgLearnMenuConfig learn;
    public OrgSettingConfig settings;
    public OrgMeTabMenuConfig meTabV2;
}
