/*
 * Serializable holder of a single Boolean flag that defaults to false.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ManagerDashboardValue : Serializable {
    @JvmField
    var mAllowUserToEditManager: Boolean = false
}
