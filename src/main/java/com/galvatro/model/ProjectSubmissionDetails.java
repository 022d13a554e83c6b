package com.galvatro.model;

/**
 * Id, grade and submission text of one project submission.
 */
public class ProjectSubmissionDetails {

    public int id;

    public String grade;

    public String submission;
}
