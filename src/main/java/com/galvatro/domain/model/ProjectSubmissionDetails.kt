/*
 * A Serializable submission record whose id is required, while its grade and URL may be null.
 */
package com.galvatro.domain.model

import java.io.Serializable

data class ProjectSubmissionDetails(
    var id: Int,
    var grade: String?,
    var submissionUrl: String?
):Serializable
