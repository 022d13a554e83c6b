/*
 * Holds a customization payload: a version string, custom feed and discover tab lists, default
 * topics, micro-org SSO URLs and the mobile config tree.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgCustomizationValue implements Serializable {
    public String version;

    public List<OrgLabelMenuConfig> orgFeedCustomTab;
    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;
    public List<Topic> defaults;
    public List<MicroOrgSsoUrl> details;
    public OrgCustomizationMobileConfig mobile;
}
