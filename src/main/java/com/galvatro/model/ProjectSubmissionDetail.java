package com.galvatro.model;

import java.util.List;

/**
 * A total count plus a list of submissions; the total is read from the reply, not computed from
 * the list.
 */
public class ProjectSubmissionDetail {
    public int total;
    public List<ProjectSubmissions> submissions;
}
