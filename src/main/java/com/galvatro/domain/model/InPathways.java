/*
 * Serializable set of int ids linking a card to a pathway, plus correct and wrong ids.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class InPathways implements Serializable {
    public int id;
    public int cardId;
    public int wrongId;
    public int pathwayId;
    public int correctId;
}
