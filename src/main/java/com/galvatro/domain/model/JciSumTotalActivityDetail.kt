/*
 * Data class of four nullable launch properties; equals, hashCode and copy use all four.
 */
package com.galvatro.domain.model

data class JciSumTotalActivityDetail(
    var launchUrl: String? = null,
    var cbtPath: String? = null,
    var cbtLaunchMethodId: String? = null,
    var mimeType: String? = null
)
