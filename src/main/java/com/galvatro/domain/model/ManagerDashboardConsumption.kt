/*
 * Serializable wrapper for a nullable list of ManagerDashboardData rows, which are also
 * Serializable.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ManagerDashboardConsumption : Serializable {
    @JvmField
    var managerDashboardData: ArrayList<ManagerDashboardData>? = null
}
