package com.galvatro.model;

/**
 * Holds Org Mandatory Fields received from server.
 */

public class OrgMandatoryFieldsValues {
    /**
     * Each flag defaults to false, meaning not mandatory, when its key is absent.
     */
    public boolean smartCardDescription;
    public boolean smartCardTags;
    public boolean smartCardType;
    public boolean smartCardDuration;
    public boolean pathwayDescription;
    public boolean pathwayTags;
    public boolean pathwayDuration;
}
