package com.galvatro.feature.programRegistration.view

import com.galvatro.domain.model.ProgramRegistration

/**
 * Screen contract of the option step: the saved option, or the error of a first save (post) or of
 * a change (put).
 */
interface ProgramRegistrationOptionSelectionView {
    fun showProgramRegistration(programRegistration: ProgramRegistration)

    fun showError(message: String?)

    fun showErrorMessage(message: String?)
}
