package com.galvatro.model;

import java.util.List;

/**
 * Holds Org Profile Fields received from server.
 */

public class OrgProfileFieldsValues {
    /**
     * Unlike OrgLabelMenuConfig, visible has no initializer, so it defaults to false.
     */
    public boolean visible;
    public String label;
    public String defaultLabel;
    public List<Languages> languagesList;
}
