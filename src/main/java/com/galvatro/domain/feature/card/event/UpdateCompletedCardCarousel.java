/*
 * Holds a card id and a carousel id as two public strings.
 */
package com.galvatro.domain.feature.card.event;

public class UpdateCompletedCardCarousel {

    public String cardId;

    public String carouselId;

}
