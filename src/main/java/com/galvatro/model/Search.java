/*
 * Legacy search response: the query, paging values, and result lists by kind. Journeys and
 * pathways are both read as Card lists, the same as cards.
 */
package com.galvatro.model;

import java.util.List;

public class Search {
    public String status;
    public String query;
    public int limit;
    public int offset;

    public List<User> users;
    public List<Card> cards;
    public List<Card> journeys;
    public List<Card> pathways;
    public List<Channel> channels;
    public List<Aggregation> aggregations;
}
