/*
 * Declares what the occupation onboarding screen must do: fill in possibly null profile
 * information, list a possibly null OccupationCollection or show an empty state, and handle
 * loading, submit, keyboard, skip, retry and next-step states.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingOccupationView {

    fun populateOccupation(profileAdditionalInformation: ProfileAdditionalInformation?)

    fun showNextStep()

    fun hideLoading()

    fun dismissDialog()

    fun enableSubmit()

    fun hideKeyboard()

    fun showSkipOption()

    fun showRetryPrompt()

    fun showOccupations(occupationCollection: OccupationCollection?)

    fun showOccupationEmpty()


}
