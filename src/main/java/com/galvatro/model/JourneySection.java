/*
 * One block of a journey with its pack cards, leaps and start date string.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JourneySection {
    @SerializedName("card_id")
    public int cardId;
    @SerializedName("block_title")
    public String blockTitle;
    public Leaps leaps;
    @SerializedName("completed_percentage")
    public int completedPercentage;
    @SerializedName("pack_cards")
    public List<PackData> packCards;
    @SerializedName("start_date")
    public String startDate;
    /**
     * A boxed Boolean, so a missing visible key stays null rather than false.
     */
    public Boolean visible;
}
