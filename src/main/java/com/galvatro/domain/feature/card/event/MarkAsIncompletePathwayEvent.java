/*
 * Carries a single public flag, false until a sender sets it.
 */
package com.galvatro.domain.feature.card.event;

public class MarkAsIncompletePathwayEvent {

    public boolean markedIncomplete;

}
