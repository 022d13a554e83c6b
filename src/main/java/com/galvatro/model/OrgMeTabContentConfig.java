package com.galvatro.model;

/**
 * Holds Org MeTab Content Config received from server.
 */

public class OrgMeTabContentConfig {
    /**
     * Each group is null when absent from the payload.
     */
    public OrgMeTabMyContentConfig myContent;
    public OrgMeTabContentGroupsConfig groups;
    public OrgMeTabContentProfileConfig profile;
}
