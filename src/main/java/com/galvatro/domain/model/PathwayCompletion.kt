/*
 * Same layout as JourneyCompletion, but for a pathway: an id, an integer percentage defaulting to
 * 0, and a nullable state.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class PathwayCompletion : Serializable {
    @JvmField
    var pathwayId: String? = null
    @JvmField
    var completedPercentage: Int = 0
    @JvmField
    var state: String? = null
}
