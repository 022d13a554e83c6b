/*
 * Serializable holder of a nullable role id and role name, both exposed as plain Java fields.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class JobRole : Serializable {
    @JvmField
    var roleId: String? = null
    @JvmField
    var jobRole: String? = null
}
