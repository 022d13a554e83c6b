/*
 * Pairs a total count with a list of cards; total is not derived from the list.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CardInnerModel {

    public int total;
    public List<Card> cards;
}
