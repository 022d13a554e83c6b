/*
 * Wraps the single my-groups entry of the Me tab content.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabContentGroupsConfig implements Serializable {
    public OrgLabelMenuConfig myGroups;
}
