/*
 * Pairs a submission count with an optional list of submissions, and nothing here keeps the two in
 * step.
 */
package com.galvatro.domain.model

data class ProjectSubmissionDetail(
    var submissionListCount: Int,
    var projectSubmissionList: List<ProjectSubmissions>? = null
)
