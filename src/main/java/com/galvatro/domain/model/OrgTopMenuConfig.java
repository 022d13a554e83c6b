/*
 * Holds the top menu entries, one per tab; home, me, discover and learn match the tab type strings
 * in OrgCustomizationMobileConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgTopMenuConfig implements Serializable {
    public OrgLabelMenuConfig home;
    public OrgLabelMenuConfig me;
    public OrgLabelMenuConfig discover;
    public OrgLabelMenuConfig create;
    public OrgLabelMenuConfig learn;
    public OrgLabelMenuConfig channels;
}
