/*
 * A typed list of cards read from either items or cards, and always written back as items.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Feed {
    public String type;
    @SerializedName(value = "items", alternate = "cards")
    public List<Card> items;
}
