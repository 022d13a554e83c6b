/*
 * Pairs a total with a list of cards; total is set independently of the list size.
 */
package com.galvatro.domain.model;

import java.util.List;

public class ChannelCardsData {
    public int total;
    public List<Card> cards;
}
