/*
 * Parameter object carrying a role and a nullable list of integer user ids.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class LeaderAdminDeleteParam {
    @JvmField
    var role: String? = null
    @JvmField
    var userIds: List<Int>? = null
}
