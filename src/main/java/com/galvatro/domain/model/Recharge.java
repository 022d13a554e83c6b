/*
 * Serializable recharge option with its prices; prices is declared as ArrayList, so any list
 * assigned must be of that class, and isSelected starts false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Recharge implements Serializable {
    public String id;
    public String skillcoin;
    public ArrayList<Price> prices;
    public String sku;
    public String description;
    public boolean active;
    public String createdAt;
    public String updatedAt;
    public boolean isSelected;
}
