/*
 * Holds one project's grading settings and attached files as a mutable, Serializable record, where
 * only the id is required.
 */
package com.galvatro.domain.model

import java.io.Serializable

data class ProjectDetails(
    var id: Int,
    var gradingSystem: String? = null,
    var gradeRange: String? = null,
    var submitterType: String? = null,
    var graderType: String? = null,
    var gradingScale: String? = null,
    var filestack: List<Filestack>? = null
) : Serializable
