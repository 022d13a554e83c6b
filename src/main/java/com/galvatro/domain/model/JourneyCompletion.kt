/*
 * Serializable completion record for one journey; the percentage defaults to 0, and the id and
 * state default to null.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class JourneyCompletion : Serializable {
    @JvmField
    var journeyId: String? = null
    @JvmField
    var completedPercentage: Int = 0
    @JvmField
    var state: String? = null
}
