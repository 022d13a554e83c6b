/*
 * Carries a card change, where action is meant to hold ADD, DELETE or UPDATE, alongside the
 * affected card, cards or card ids.
 */
package com.galvatro.feature.createPathway.view.event;

import com.galvatro.domain.model.Card;

import java.util.List;

public class PathwayCardEvent {
  public static final String ADD = "add";
  public static final String DELETE = "delete";
  public static final String UPDATE = "update";
  public Card card;
  public List<Card> cards;
    public String action;
    public List<String> cardIds;
}
