/*
 * Event object holding a single public, mutable Card field for subscribers to read.
 */
package com.galvatro.domain.feature.pathways.event;

import com.galvatro.domain.model.Card;

public class CreatePathwaySuccessfullyEvent {
  public Card card;
}
