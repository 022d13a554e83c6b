/*
 * Nested meeting data for a training; the JSON key recording_url fills eventRecordingDetail, not a
 * URL-named field.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class TrainingMeetingDetails {
    @SerializedName("meeting_url")
    public String meetingUrl;
    @SerializedName("meeting_detail_type")
    public String meetingDetailType;
    @SerializedName("recording_url")
    public String eventRecordingDetail;
}
