/*
 * Groups a successes object of pathway cards with a single card.
 */
package com.galvatro.model;

public class AddToPathwayModel {

    public AddToPathwaySuccessModel successes;
    public Card card;

}
