package com.galvatro.model;

import java.util.List;

/**
 * Model class for parsing the cards of a channel and their total count
 *
 */
@SuppressWarnings("unused")
public class ChannelCardsData {

    /**
     * total is the overall count and may exceed cards.size() when paged.
     */
    public int total;
    public List<Card> cards;
}
