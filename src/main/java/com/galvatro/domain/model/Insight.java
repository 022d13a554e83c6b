/*
 * Holds a list of cards with a total count; not Serializable.
 */
package com.galvatro.domain.model;

import java.util.List;

public class Insight {
    public List<Card> cardList;
    public int total;

}
