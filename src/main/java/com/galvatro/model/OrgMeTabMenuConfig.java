package com.galvatro.model;

/**
 * Holds Org MeTab Menu Config received from server.
 */

public class OrgMeTabMenuConfig {
    /**
     * Keys come from the field names: "meTabSections", "meTabContent", "meTabStats".
     */
    public OrgMeTabSectionsConfig meTabSections;
    public OrgMeTabContentConfig meTabContent;
    /**
     * The class name says "States", but the key is "meTabStats".
     */
    public OrgMeTabStatesConfig meTabStats;
}
