/*
 * Pairs two header colour entries, each a full OrgLabelMenuConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgHeaderConfig implements Serializable {
    public OrgLabelMenuConfig headerBackgroundColor;
    public OrgLabelMenuConfig headerIconColor;
}
