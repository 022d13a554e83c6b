/*
 * Holds one occupation; the JSON key occupation_id is read into organizationId.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class has occupation data.
 */
public class Occupation {

    public int id;

    public String name;

    public String category;

    @SerializedName("occupation_id")
    public int organizationId;
}
