/*
 * Card list read from cards or pins, and a total read from total or totalCount.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardInnerModel {

    @SerializedName(value = "cards", alternate = "pins")
    public List<Card> cards;

    @SerializedName(value = "total", alternate = "totalCount")
    public int total;
}
