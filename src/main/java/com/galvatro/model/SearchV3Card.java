/*
 * One result card from version-3 search, serializable so it can be passed whole. Several fields
 * accept alternate JSON keys, so payloads that name the same value differently all fill one field.
 * Serialization always writes the primary name. If a payload holds two accepted keys for one
 * field, Gson keeps the value it reads last.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchV3Card implements Serializable {
    public String title;
    public String type;
    public String description;
    public String providerImage;
    public String name;
    public int packCount;
    public String message;
    /**
     * Filled from either "id" or "card_id".
     */
    @SerializedName(value = "id", alternate = "card_id")
    public String id;
    public String author;
    public boolean isUpvoted;

    /**
     * Filled from "templateType", "cardSubtype" or "card_subtype", so both camel and snake forms
     * of the subtype land here.
     */
    @SerializedName(value = "templateType", alternate = {"cardSubtype", "card_subtype"})
    public String templateType;

    /**
     * Filled from "cardType" or "card_type".
     */
    @SerializedName(value = "cardType", alternate = "card_type")
    public String cardType;

    public int commentsCount;
    public int votesCount;
    public boolean upvoted;
    public int viewsCount;

    @SerializedName("source_display_name")
    public String sourceDisplayName;

    @SerializedName("source_logo_url")
    public String sourceLogoUrl;

    /**
     * The user id is a primitive int, so it is 0 when the key is missing.
     */
    @SerializedName("user_id")
    public int userId;

    @SerializedName("resource_metadata")
    public ResourceMetadata resource;

    public boolean isBookmarked;

    public String provider;


    public String readableCardType;

    public boolean autoComplete;
}
