/*
 * Pairs one card id with an ArrayList of pathway ids, so one card can be sent with several
 * targets.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddSmartBiteToPathwayParameter implements Serializable {
    public String             cardId;
    public ArrayList<String> pathwayId;


}
