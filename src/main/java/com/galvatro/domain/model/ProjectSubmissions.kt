/*
 * A mutable submission record where every field has a default, so it can be built empty, with id
 * starting at 0 and the rest null.
 */
package com.galvatro.domain.model

data class ProjectSubmissions(
    var assignDate: String? = null,
    var dueDate: String? = null,
    var grade: String? = null,
    var id: Int = 0,
    var submission: String? = null,
    var submittedOn: String? = null,
    var projectSubmissionSubmittedBy: User? = null,
    var type: String? = null,
    var projectSubmissionAssignedBy: User? = null
)
