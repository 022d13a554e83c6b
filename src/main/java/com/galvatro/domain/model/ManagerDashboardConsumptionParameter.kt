/*
 * Serializable request parameters: start and end dates, a date scope, tz and version, all nullable
 * strings and not parsed here.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ManagerDashboardConsumptionParameter : Serializable {
    @JvmField
    var startDate: String? = null
    @JvmField
    var dateScope: String? = null
    @JvmField
    var endDate: String? = null
    @JvmField
    var tz: String? = null
    @JvmField
    var version: String? = null
}
