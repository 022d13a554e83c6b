/*
 * Report of a card: its id under card_id, plus a reason.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CardReportIt {

    @SerializedName("card_id")
    public String cardId;
    public String reason;



}
