/*
 * Holds the three Me tab section entries: profile, my content and my groups.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabSectionsConfig implements Serializable {
    public OrgLabelMenuConfig meTabSectionsProfile;
    public OrgLabelMenuConfig meTabSectionsMyContent;
    public OrgLabelMenuConfig meTabSectionsMyGroups;

    public OrgMeTabSectionsConfig() {
        super();
    }
}
