/*
 * Lists the Me tab "my content" entries, one OrgLabelMenuConfig per content kind such as pathways,
 * journeys, channels and shared cards, each null until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabMyContentConfig implements Serializable {
    public OrgLabelMenuConfig myPathways;
    public OrgLabelMenuConfig sharedWithMeCard;
    public OrgLabelMenuConfig sharedWithTeamCard;
    public OrgLabelMenuConfig myJourneys;
    public OrgLabelMenuConfig myPrivateCard;
    public OrgLabelMenuConfig myCompletedCard;
    public OrgLabelMenuConfig myPitches;
    public OrgLabelMenuConfig myChannels;
    public OrgLabelMenuConfig myLivestreams;
    public OrgLabelMenuConfig mySmartbites;
}
