package com.galvatro.model;

/**
 * Three counts for a project card: assigned, submitted and graded submissions.
 */
public class ProjectCardMetricInfo
{
    public int projectAssignedCount;
    public int projectSubmissionCount;
    public int projectSubmissionGradeCount;
}
