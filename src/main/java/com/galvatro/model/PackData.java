/*
 * One card entry inside a pack, with lock state, title, type and images.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackData implements Serializable
{
    public boolean locked;
    public String message;
    /**
     * Read from either id or card_id, whichever appears, but always written back under id.
     */
    @SerializedName(value = "id", alternate = "card_id") public String id;
    public String title;
    @SerializedName("card_type") public String cardType;
    public ImageUrls imageUrls;
}
