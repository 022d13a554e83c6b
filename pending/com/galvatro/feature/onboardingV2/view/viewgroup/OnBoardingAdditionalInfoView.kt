package com.galvatro.feature.onboardingV2.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.ProfileAdditionalInformation

/**
 * View for the additional-info onboarding step. Data passed to populateAdditionalInfo may be null.
 */
interface OnBoardingAdditionalInfoView {

    fun populateAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?)

    fun onSubmitSuccess()

    fun showMessageRes(messageId: Int)

    fun showErrorMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun dismissDialog()

    fun enableSubmit()

    fun disableSubmit()

    fun hideKeyboard()

    fun showFormErrors()

    fun clearFormErrors()

    fun showSkipOption()

    fun showNextStep()

    fun showRetryPrompt()

    /**
     * Context for resources or dialogs needed by whoever drives this view.
     */
    val viewContext: Context

}
