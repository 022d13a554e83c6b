/*
 * Stream creation fields with the start time sent as start_time and a nested Record under
 * recording.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CreateStreamParameter {
    public String uuid;
    public String status;
    public String vendor;
    @SerializedName(value = "start_time")
    public String startTime;
    public Record recording;
}
