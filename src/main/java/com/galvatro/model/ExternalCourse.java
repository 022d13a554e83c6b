/*
 * A course from an external source with name, URL, a single images string, description and
 * snake-case start and end dates.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ExternalCourse {
    public String id;
    public String name;
    public String url;
    public String images;
    public String description;

    @SerializedName(value = "start_date")
    public String startDate;
    @SerializedName(value = "end_date")
    public String endDate;
}
