package com.galvatro.model;

/**
 * Inner class used in CurateChannel.java ;
 * This inner class model holds the data of a particular card being curated
 */
@SuppressWarnings("unused")
public class CurateCard {

    /**
     * Card id and the reason given for the decision.
     */
    public String id;
    public String reason;
}
