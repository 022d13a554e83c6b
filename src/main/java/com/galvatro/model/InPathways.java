/*
 * Card and pathway ids with correctId and wrongId values, each 0 when absent.
 */
package com.galvatro.model;

public class InPathways {

    public int id;
    public int cardId;
    public int correctId;
    public int pathwayId;
    public int wrongId;
}
