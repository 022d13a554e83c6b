package com.galvatro.feature.fspregistration.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel

/**
 * Calls the FSP self-declaration screen receives for eligibility, upload, submit and step
 * navigation results. This contract has no hideLoading.
 */
interface FspSelfDeclarationView {

    fun showRetryOption()

    fun onRetry()

    fun showLoading()

    fun showEligibilityResult(fspEligibilityResponse: FspEligibilityResponse?)

    fun onDeclarationLoaded()

    fun showErrorMessage(message: String?)

    fun showStatus(status: String)

    fun getContext(): Context

    fun onNextStep()

    fun onCancel()

    fun onPreviousStep()

    fun setCurrentStep(step: Int)

    fun showFileUploaded(filestack: Filestack?)

    fun onSubmit()

    fun showSubmitResult(fspEligibilityResponse: FspEligibilityResponse?)

    fun showInfoMessage(message: String?)

    fun onComplete()

    fun showFspInfo(fspInfoModel: FspInfoModel?)
}
