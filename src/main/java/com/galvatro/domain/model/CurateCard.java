/*
 * Identifies a card by id together with a reason string.
 */
package com.galvatro.domain.model;

public class CurateCard {
    public String id;
    public String reason;
}
