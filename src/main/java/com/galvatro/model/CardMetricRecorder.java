/*
 * Analytics event for a card: properties, type and referer, with the card id and type sent as
 * content_id and content_type.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CardMetricRecorder {

    public ContentAnalyticsProperties properties;
    public String type;
    public String referer;
    @SerializedName("content_id")
    public String cardId;
    @SerializedName("content_type")
    public String cardType;

}
