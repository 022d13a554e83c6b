/*
 * A page of cards for a user, with total, limit and offset for paging.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Instructor name and image. Reading accepts image, photoUrl, imageUrl or picture, while writing
 * uses image.
 */
public class Instructor {
    public String name;
    @SerializedName(value = "image",alternate = {"photoUrl", "imageUrl", "picture"})
    public String image;
}
