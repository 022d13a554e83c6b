package com.galvatro.model;

import java.util.List;

/**
 * Holds Header, Top Menu and Create config and other menus received from server.
 */

public class OrgCustomizationValue {

    public OrgCustomizationMobileConfig mobile;

    public OrgFeedMenuConfig feed;

    public OrgDiscoverMenuConfig discover;

    public OrgCustomizationWebConfig web;

    /**
     * The custom tab lists are null, not empty, when absent.
     */
    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;

    public List<OrgLabelMenuConfig> orgFeedCustomTab;

    public List<Topic> defaults;

    /**
     * This is a String and is not parsed here.
     */
    public String version;

    public List<MicroOrgSsoUrl> details;

}
