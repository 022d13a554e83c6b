/*
 * Data holder mapped by Gson. The three timing fields use start_time, end_time and elapsed_time as
 * JSON keys; the rest use their field names.
 */
package com.galvatro.domain.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Event {

    public Component component;

    public String category;

    public String name;

    public String action;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("elapsed_time")
    public long elapsedTime;

    public Map<String, Object> properties;
}
