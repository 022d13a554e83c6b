package com.galvatro.feature.fspregistration.view.viewgroup

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostPersonalDetailsResponse

/**
 * The FSP registration form (personal details, mobile OTP, pin code, photo upload), as its
 * presenter reports to it. showLoading/hideLoading come from LoadDataFragment in the screen.
 */
interface FspRegistrationView {

    fun showLoading()

    fun hideLoading()

    /** The progress on the next/submit button. */
    fun showNextProgress()

    fun hideNextProgress()

    fun onFspInfoLoaded(fspInfoModel: FspInfoModel?)

    fun onPersonalDetailsLoaded(personalDetailsResponse: PersonalDetailsResponse?)

    fun onPersonalDetailsSaved(postPersonalDetailsResponse: PostPersonalDetailsResponse?)

    fun onDetailsError(message: String?)

    fun onUploadKeyReceived(filestack: Filestack?)

    fun onOtpSent(mobileVerificationResponse: MobileVerificationResponse?)

    fun showSendOtpMaxAttemptError()

    fun onMobileVerifyError(message: String?)

    fun onMobileVerified(mobileVerificationResponse: MobileVerificationResponse?)

    fun onOtpMaxAttempts()

    fun onOtpError(message: String?)

    fun onPinCodesLoaded(pinCode: List<PinCodeModel>?)

    fun onSearchFailed()

    fun onGenericError()

    fun onUnknownError()

    fun onErrorMessage(message: String?)
}
