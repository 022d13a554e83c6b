/*
 * Serializable custom labels for expertise, interest and the beginner, intermediate and advanced
 * levels, each an OrgLabelMenuConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCustomLabels implements Serializable{
    public OrgLabelMenuConfig orgCustomLabelExpertise;
    public OrgLabelMenuConfig orgCustomLabelInterest;
    public OrgLabelMenuConfig orgCustomLabelBeginner;
    public OrgLabelMenuConfig orgCustomLabelIntermediate;
    public OrgLabelMenuConfig orgCustomLabelAdvanced;
}
