/*
 * Channel card search page: the total count, the cards, and the aggregation buckets.
 */
package com.galvatro.model;

import java.util.List;

public class SearchChannelCardItem {

    public int total;
    public List<Card> cards;
    public List<SearchChannelCardAgg> aggs;

}
