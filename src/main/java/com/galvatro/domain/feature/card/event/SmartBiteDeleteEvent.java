/*
 * Holds five public strings: card id, smart bite id, source, screen type and card type.
 */
package com.galvatro.domain.feature.card.event;

public class SmartBiteDeleteEvent {

    public String cardId;

    public String smartBiteId;
    public String source;
    public String screenType;
    public String cardType;

}
