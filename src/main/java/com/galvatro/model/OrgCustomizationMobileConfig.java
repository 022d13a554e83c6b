package com.galvatro.model;

/**
 * Holds Org Customisation Header, Top Menu and Create config received from server.
 */

public class OrgCustomizationMobileConfig {

    /**
     * Each section is null when its key is absent from the mobile config object.
     */
    public OrgLearnMenuConfig learn;

    public OrgTopMenuConfig topMenu;

    public OrgHeaderConfig header;

    /**
     * Bound to the JSON key "meTabV2" by its field name.
     */
    public OrgMeTabMenuConfig meTabV2;

    public OrgCreateMenuConfig create;

    public OrgSettingConfig settings;

}
