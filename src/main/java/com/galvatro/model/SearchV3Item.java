/*
 * Version-3 search response: the total item count, message, result cards, and aggregations typed
 * as SmartSearchAggregations. It also carries a spelling suggestion and a
 * content-type-standardization flag.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchV3Item implements Serializable {
    /**
     * Read from "total_items". It stays 0 when the key is missing, which is indistinguishable from
     * an empty result.
     */
    @SerializedName("total_items")
    public int totalItems;
    public String message;
    public List<SearchV3Card> data;
    public SmartSearchAggregations aggs;
    public String suggestion;
    public boolean isContentTypeStandardizationEnable;
}
