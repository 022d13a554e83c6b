/*
 * Callbacks through which the attendees presenter reports results: a status flag with data for
 * attendee loads and approval changes, a separate approval error message, and one call per
 * registration whose user has loaded.
 */
package com.galvatro.feature.detailedCard.view

import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.Registrations

interface AttendeesDataView {
    fun showAttendees(status: Boolean, attendeesData: AttendeesData?)
    fun registerUserApprovedOrDeniedStateCallback(status: Boolean, registrationData: RegistrationData?, attendeePosition: Int)
    fun errorInRegisterUserApprovedOrDeniedStateCallback(errorMessage: String?)
    fun onRegistrationUserLoaded(registration: Registrations?)
}
