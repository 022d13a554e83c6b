package com.galvatro.feature.fspregistration.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostPersonalDetailsResponse

/**
 * Calls the FSP registration screen receives for loading, messages, step navigation and server
 * results. Response and message parameters are nullable, so implementations must handle null.
 * getContext supplies the Context the caller needs.
 */
interface FspRegistrationView {

    fun showRetryOption()

    fun onRetry()

    fun showLoading()

    fun hideLoading()

    fun showMobileVerificationResult(mobileVerificationResponse: MobileVerificationResponse?)

    fun showOtpSentResult(mobileVerificationResponse: MobileVerificationResponse?)

    fun onMobileVerified()

    fun showErrorMessage(message: String?)

    fun showWarningMessage(message: String?)

    fun showNetworkError(message: String?)

    fun showInfoMessage(message: String?)

    fun showPersonalDetails(personalDetails: PersonalDetailsResponse?)

    fun onPersonalDetailsLoaded()

    fun showPinCodes(pinCodes: List<PinCodeModel>?)

    fun showFileUploaded(filestack: Filestack?)

    fun showStatus(status: String)

    fun getContext(): Context

    fun onNextStep()

    fun onCancel()

    fun onPreviousStep()

    fun setCurrentStep(step: Int)

    fun onSubmit()

    fun showPostPersonalDetailsResult(postPersonalDetailsResponse: PostPersonalDetailsResponse?)

    fun onComplete()

    fun onDataCleared()

    fun showFspInfo(fspInfoModel: FspInfoModel?)
}
