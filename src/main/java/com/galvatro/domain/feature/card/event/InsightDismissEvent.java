/*
 * Plain holder of three public strings: card id, insight id and screen type.
 */
package com.galvatro.domain.feature.card.event;

public class InsightDismissEvent {

    public String cardId;

    public String insightId;
    public String screenType;

}
