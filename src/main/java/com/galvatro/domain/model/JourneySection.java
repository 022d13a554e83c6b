/*
 * Serializable journey section with title, start date, progress values, cards, pack data and
 * leaps.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class JourneySection implements Serializable {
    public String blockTitle;
    public String startDate;
    public Leaps leaps;
    public int cardId;
    public int completedPercentage;
    public double percentageConsumed;
    public List<Card> cardList;
    /**
     * Boxed, so null when unset.
     */
    public Boolean visible;
    public List<PackData> packData;

}
