/*
 * One scheduled run of a course with dates, time zone, location, price text, seats and enrollment
 * details; three fields also accept alternate course or enrollment key names on input.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CourseEvent {
    public String startDate;
    public String endDate;
    public String timeZone;
    public String timeWithTimezone;
    public String country;
    public String language;
    public String location;
    public String priceText;
    @SerializedName(value = "enrollmentLink", alternate = "courseLink")
    public String enrollmentLink;
    @SerializedName(value = "eventStatus", alternate = "enrollmentStatus")
    public String eventStatus;
    @SerializedName(value = "eventStatusKey", alternate = "enrollmentStatusKey")
    public String eventStatusKey;
    public String callToAction;
    public String courseEventSku;
    public int seatsAvailable;

    /**
     * Gson builds instances through this no-argument constructor; it sets nothing, so every field
     * starts null or 0.
     */
    public CourseEvent() {
    }
}
