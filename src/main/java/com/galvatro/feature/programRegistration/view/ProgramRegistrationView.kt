package com.galvatro.feature.programRegistration.view

import com.galvatro.domain.model.ProgramRegistration

/**
 * Screen contract of the registration host: loading and result of the saved registration.
 */
interface ProgramRegistrationView {
    fun onRegistrationLoading()

    fun hideLoading()

    fun onRegistrationLoaded(registration: ProgramRegistration?)

    fun onRegistrationError()
}
