/*
 * Holds a nullable list of Assignment items, with total and count integers that default to 0.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class ManagerAssignmentModel {
    @JvmField
    var total: Int = 0

    @JvmField
    var data: ArrayList<Assignment>? = null

    @JvmField
    var count: Int = 0
}
