/*
 * Holds a training session's schedule and registration settings. Gson maps each snake_case JSON
 * key to a camelCase field, and the meeting data nests in TrainingMeetingDetails.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class TrainingAttributes {
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    public String id;
    @SerializedName("last_registration_date")
    public String lastRegistrationDate;
    /**
     * Kept as a String here, while TrainingDetails stores the limit as an int.
     */
    @SerializedName("registration_limit")
    public String registrationLimit;
    @SerializedName("conferencing_tool")
    public String conferencingTool;
    @SerializedName("time_zone")
    public String timeZone;
    @SerializedName("registration_type")
    public String registrationType;
    @SerializedName("meeting_details")
    public TrainingMeetingDetails meetingDetails;

}
