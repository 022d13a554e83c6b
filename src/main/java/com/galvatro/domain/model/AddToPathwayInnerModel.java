/*
 * Pairs one Card with a list of Card objects held in pathwayList.
 */
package com.galvatro.domain.model;

import java.util.List;

public class AddToPathwayInnerModel {
    public Card card;

    public List<Card> pathwayList;
}
