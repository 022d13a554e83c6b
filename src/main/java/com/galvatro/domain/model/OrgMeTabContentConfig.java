/*
 * Groups the Me tab content settings into my-content, groups and profile parts, each null until
 * set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabContentConfig implements Serializable {
    public OrgMeTabMyContentConfig myContent;
    public OrgMeTabContentGroupsConfig groups;
    public OrgMeTabContentProfileConfig profile;

    public OrgMeTabContentConfig() {
        super();
    }
}
