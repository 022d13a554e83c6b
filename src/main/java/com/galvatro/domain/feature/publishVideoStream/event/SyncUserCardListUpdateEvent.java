/*
 * A plain mutable holder for a card id and a user id.
 */
package com.galvatro.domain.feature.publishVideoStream.event;

public class SyncUserCardListUpdateEvent {
  public String cardId;
  public String userId;
}
