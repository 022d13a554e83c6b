/*
 * One aggregation bucket in a channel card search: id, type, display name, card type and subtype,
 * and the count of matches.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SearchChannelCardAgg {

    public String id;
    public String type;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("card_type")
    public String cardType;

    /**
     * The field is named cardSubType, but the JSON key is "card_subtype".
     */
    @SerializedName("card_subtype")
    public String cardSubType;

    public int count;

}
