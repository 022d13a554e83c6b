/*
 * Three mutable counts, all required in the constructor and none nullable.
 */
package com.galvatro.domain.model

class ProjectCardMetricInfo(
    var projectAssignedCount: Int,
    var projectSubmissionCount: Int,
    var projectSubmissionGradeCount: Int
)
