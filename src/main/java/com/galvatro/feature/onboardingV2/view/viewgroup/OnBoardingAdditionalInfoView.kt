/*
 * Declares what the additional-information onboarding screen must do: show a possibly null
 * ProfileAdditionalInformation, show messages by resource id or text, and handle loading, submit,
 * keyboard, skip, retry and next-step states.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingAdditionalInfoView {

    fun populateAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?)

    fun showMessageRes(messageId: Int)

    fun showErrorMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun dismissDialog()

    fun enableSubmit()

    fun hideKeyboard()

    fun showSkipOption()

    fun showNextStep()

    fun showRetryPrompt()
}
