/*
 * Holds a view type string read from the JSON key view_type.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("view_type")
    public String viewType;
}
