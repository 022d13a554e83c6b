package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Submission request; the project id is sent under project_id as a string.
 */
public class ProjectSubmissionRequest {

    @SerializedName("project_id")
    public String projectId;
    public String submission;
}
