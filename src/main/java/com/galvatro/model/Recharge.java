/*
 * A purchasable recharge pack with its SKU, skillcoin amount as text, description, price list,
 * active flag and timestamps.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class Recharge {

    public String id;
    public String sku;
    public String skillcoin;
    public String description;
    public ArrayList<Price> prices;
    public boolean active;
    public String createdAt;
    public String updatedAt;
}
