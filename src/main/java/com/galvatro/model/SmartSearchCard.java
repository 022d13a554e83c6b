/*
 * One smart-search result card: duration as a number and as display text, descriptive fields,
 * source data, and plan, price and language lists. Most keys come from field names as written,
 * including snake_case names such as content_type and source_id. Only standard_type and
 * readable_card_type need annotations because their fields are camelCase.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartSearchCard {
    public String id;
    public int duration;
    public String displayDuration;
    public String title;
    public String description;
    public int rating;
    public String content_type;
    @SerializedName(value= "standard_type")
    public String standardType;
    public String source_id;
    public String source_type_id;
    public String sourceLogoUrl;
    public String sourceTypeName;
    public String image;
    public String level;
    public List<String> plan;
    public List<Price> prices;
    public List<String> language;
    public String date;
    public String provider_name;
    public boolean isPublic;
    /**
     * A primitive int, so the value is 0 when the key is missing.
     */
    public int user_id;

    @SerializedName(value = "readable_card_type")
    public String readableCardType;
}
