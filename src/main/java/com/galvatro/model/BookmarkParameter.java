/*
 * Card id and type, serialised under content_id and content_type.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class BookmarkParameter {
    @SerializedName("content_id")
    public String cardId;
    @SerializedName("content_type")
    public String cardType;
}
