/*
 * Event object carrying a single public int count for subscribers.
 */
package com.galvatro.domain.feature.pathways.event;

public class SyncPathwaySmartBitesEvent {
  public int count;
}
