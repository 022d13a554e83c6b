/*
 * Search result page: query, limit, offset and status, with users, channels and aggregations, and
 * three separate Card lists for journeys, cards and pathways.
 */
package com.galvatro.domain.model;

import java.util.List;

public class Search {
    public String query;
    public int limit;
    public int offset;
    public String status;
    public List<User> users;
    public List<Card> journeys;
    public List<Channel> channels;
    public List<Card> cards;
    public List<Card> pathways;
    public List<Aggregation> aggregations;
}
