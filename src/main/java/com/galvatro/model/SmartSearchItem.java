/*
 * A page of smart-search results: the total, the offset for the next page, the cards, and the
 * aggregations.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SmartSearchItem implements Serializable {
    public int total;
    /**
     * Read from "next_offset". It is 0 when the key is missing, which looks the same as a
     * first-page offset.
     */
    @SerializedName(value = "next_offset")
    public int nextOffset;
    public List<SmartSearchCard> cards;
    public SmartSearchAggregations aggregations;
}
