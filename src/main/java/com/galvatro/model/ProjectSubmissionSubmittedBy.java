package com.galvatro.model;

/**
 * A person shown on a submission, with an id, a handle and a full name.
 */
public class ProjectSubmissionSubmittedBy {

    public int id;

    public String handle;

    public String fullName;
}
