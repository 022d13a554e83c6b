/*
 * Holds the pathways, each one modelled as a Card.
 */
package com.galvatro.model;

import java.util.List;

public class AddToPathwaySuccessModel {

    public List<Card> pathways;
}
