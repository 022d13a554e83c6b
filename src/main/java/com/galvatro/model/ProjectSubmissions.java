package com.galvatro.model;

/**
 * One submission row. Its submitter and assigner share the same person type, and its dates are
 * kept as strings.
 */
public class ProjectSubmissions {

    public int id;

    public ProjectSubmissionSubmittedBy submittedBy;

    public String dueDate;

    public String grade;

    public String submission;

    public String assignDate;

    public ProjectSubmissionSubmittedBy assigner;

    public String submittedOn;
}
