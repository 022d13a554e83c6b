/*
 * Serializable flags marking which smart card and pathway fields are mandatory: description,
 * duration, tags and card type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MandatoryFieldsConfig implements Serializable {
    public boolean smartCardDescription;
    public boolean smartCardDuration;
    public boolean smartCardType;
    public boolean smartCardTags;
    public boolean pathwayDescription;
    public boolean pathwayDuration;
    public boolean pathwayTags;
}
