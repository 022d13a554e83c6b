/*
 * A topic and label tied to a card, whose id is read from card_id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Explanation {
    public String topic;
    public String label;
    @SerializedName("card_id")
    public String cardId;
}
