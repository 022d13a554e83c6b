package com.galvatro.feature.fspregistration.view.viewgroup

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel

/**
 * Calls the FSP self-declaration screens (category and declaration) receive from
 * FspSelfDeclarationPresenter: loading state, form information, eligibility load and post results,
 * and the uploaded job proof. showLoading/hideLoading/showError come from LoadDataFragment.
 */
interface FspSelfDeclarationView {

    fun showLoading()

    fun hideLoading()

    fun showErrorMessage(message: String?)

    fun showError(message: String?)

    fun showDefaultError()

    fun onFspInfoLoaded(fspInfoModel: FspInfoModel?)

    fun onEligibilityLoaded(eligibilityResponse: FspEligibilityResponse?)

    fun handleEligibilityResponse(fspEligibilityResponse: FspEligibilityResponse?)

    fun onFilestackUpdated(filestack: Filestack?)
}
