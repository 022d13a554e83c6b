/*
 * Declares what the other-details onboarding screen must do: fill in profile information, move
 * between mobile entry, OTP entry and verified states, show separate mobile, OTP, pin code and
 * general errors, and list pin codes or show an empty result.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingOtherDetailsView {

    fun populateOtherDetails(profileAdditionalInformation: ProfileAdditionalInformation?)

    fun showMobileInput()

    fun showOtpInput()

    fun showVerificationSuccess()

    fun showMobileError(message: String?)

    fun showOtpError(message: String?)

    fun showPinCodeError(message: String?)

    fun showGeneralError(message: String?)

    fun hideLoading()

    fun dismissDialog()

    fun hideKeyboard2()

    fun showOtherDetailsSaved()

    /**
     * Both verification callbacks accept a null response, so implementations must handle its
     * absence.
     */
    fun onMobileVerificationSent(mobileVerificationResponse: MobileVerificationResponse?)

    fun onMobileVerified(mobileVerificationResponse: MobileVerificationResponse?)

    fun showPinCodes(pinCodes:List<PinCodeModel>?)

    fun showPinCodeEmpty()

}
