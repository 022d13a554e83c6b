/*
 * Holds a registration status code and an optional Registrations model in two mutable fields.
 */
package com.galvatro.domain.feature.detailedcard.event

import com.galvatro.domain.model.Registrations

class UpdateVILTRegistrationStatusEvent {
    @JvmField
    var status: Int = 0
    @JvmField
    var registrations: Registrations? = null
}
