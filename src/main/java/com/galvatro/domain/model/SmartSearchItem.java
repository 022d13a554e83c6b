/*
 * Serializable search result: cards with total, nextOffset and suggestion, the aggregations, and
 * five separate SmartSearchFilter lists for general, pricing, duration, source and language
 * filters, each null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SmartSearchItem implements Serializable {
    public SmartSearchAggregations aggregations;
    public List<Card> cards;
    public int nextOffset;
    public List<SmartSearchFilter> smartSearchFilter;
    public List<SmartSearchFilter> smartSearchFilterPricing;
    public List<SmartSearchFilter> smartSearchFilterDuration;
    public List<SmartSearchFilter> smartSearchFilterSource;
    public List<SmartSearchFilter> smartSearchFilterLanguage;
    public int total;
    public String suggestion;
}
