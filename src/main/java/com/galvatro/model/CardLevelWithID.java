package com.galvatro.model;

/**
 * Class to hold Card Level with id as extended param.
 */
public class CardLevelWithID extends CardLevel {
    /**
     * Adds an id to the level fields.
     */
    public int id;
}
