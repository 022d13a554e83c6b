/*
 * Top of the Me tab config tree, holding sections, stats and content parts, each its own config
 * type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabMenuConfig implements Serializable {
    public OrgMeTabSectionsConfig meTabSections;
    public OrgMeTabStatesConfig meTabStats;
    public OrgMeTabContentConfig meTabContent;

    public OrgMeTabMenuConfig() {
        super();
    }
}
