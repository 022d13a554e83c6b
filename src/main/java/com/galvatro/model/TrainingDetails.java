/*
 * Flattened training view: meeting data is plain Strings, and the count and limit are ints that
 * default to 0.
 */
package com.galvatro.model;

public class TrainingDetails {
    public int id;
    public String startDate;
    public String endDate;
    public String lastRegistrationDate;
    public String timeZone;
    public String conferencingTool;
    public String registrationType;
    public String meetingDetailType;
    public String meetingDetails;
    public int registrationsCount;
    public int registrationLimit;
    public String recordingDetails;

    public Registrations registrations;
}
