/*
 * Course event details bound to course_event_* keys. The field courseEventTimeZone maps to
 * course_event_timezone, and dates stay as unparsed strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class InfluxEventAttributes {

    @SerializedName("course_event_location")
    public String courseEventLocation;
    @SerializedName("course_event_start_date")
    public String courseEventStartDate;
    @SerializedName("course_event_end_date")
    public String courseEventEndDate;
    @SerializedName("course_event_timezone")
    public String courseEventTimeZone;
    @SerializedName("course_event_language")
    public String courseEventLanguage;
}
