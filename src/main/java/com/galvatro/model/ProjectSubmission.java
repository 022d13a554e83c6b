package com.galvatro.model;

/**
 * Wraps one submission's details under projectSubmissionDetails.
 */
public class ProjectSubmission {

    public ProjectSubmissionDetails projectSubmissionDetails;
}
