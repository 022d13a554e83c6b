/*
 * Counts per star rating. Gson maps the JSON keys 5 through 1 onto named int fields, and each
 * stays 0 when its key is absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class AllRatings {


    @SerializedName("5")
    public int five;
    @SerializedName("1")
    public int one;
    @SerializedName("4")
    public int four;
    @SerializedName("3")
    public int three;
    @SerializedName("2")
    public int two;
}
