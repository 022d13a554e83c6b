/*
 * Serializable training settings: registration limit and count as ints starting at 0, dates and
 * time zone as strings, meeting and recording details, the conferencing tool and a nested
 * Registrations entry.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TrainingDetails implements Serializable {

    public int id;
    public int registrationLimit;
    public int registrationsCount;
    public String registrationType;
    public String meetingDetailType;
    public String startDate;
    public String endDate;
    public String timeZone;
    public String recordingDetails;
    public String meetingDetails;
    public String lastRegistrationDate;
    public String conferencingTool;

    public Registrations registrations;
}
