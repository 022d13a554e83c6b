/*
 * Drives the FSP self-declaration screen: each public method passes a new inner subscriber to one
 * injected use case, and that subscriber maps the single result or error onto
 * FspSelfDeclarationView calls. The form info, eligibility and file stack loads and the
 * eligibility post all show and hide one shared loading indicator. As a result, whichever request
 * finishes first hides it for all. attachView must set the view first; until then, callbacks do
 * nothing.
 */
package com.galvatro.feature.fspregistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityDetailUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityDetailUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * As in the registration presenter, each use case is nullable and called with ?., so a null one
 * turns its public method into just a loading toggle.
 */
@PerActivity
class FspSelfDeclarationPresenter @Inject constructor(private val mGetFspFormInformationUseCase : GetFspFormInformationUseCase?,
                                                      private val mPostFspEligibilityDetailUseCase: PostFspEligibilityDetailUseCase?,
                                                      private val mGetFspEligibilityDetailUseCase: GetFspEligibilityDetailUseCase?,
                                                      private var mGetFileStackUseCase: GetFileStackUseCase?) {

    /**
     * Nullable and set only by attachView; each callback goes through it with ?., so results that
     * arrive while no view is attached are dropped.
     */
    var view : FspSelfDeclarationView ?= null

    fun onStart() {

    }

    fun onStop() {

    }

    fun attachView(fspSelfDeclarationView: FspSelfDeclarationView) {
        this.view = fspSelfDeclarationView
    }

    /**
     * Covers all four use cases; unlike the registration presenter, there is no call here that
     * unsubscribes a single request.
     */
    fun unsubscribeAll() {
        mGetFspFormInformationUseCase?.unsubscribe()
        mGetFspEligibilityDetailUseCase?.unsubscribe()
        mPostFspEligibilityDetailUseCase?.unsubscribe()
        mGetFileStackUseCase?.unsubscribe()
    }

    fun loadFspFormInformation() {
        showLoadingView()
        mGetFspFormInformationUseCase?.executeFspFormInformation(GetFspFormInformationSubscriber())
    }

    fun loadFspEligibilityDetail() {
        showLoadingView()
        mGetFspEligibilityDetailUseCase?.executeFspEligibilityDetail(GetFspEligibilityDetailSubscriber())
    }

    fun loadFileStack(fileStackUrl : String) {
        showLoadingView()
        mGetFileStackUseCase?.executeFileStack(GetFilestackDataSubscriber(), fileStackUrl)
    }

    /**
     * Calls view?.showLoading directly, which has the same effect as showLoadingView;
     * PostFspEligibilityResponseSubscriber hides it through view?.hideLoading in both branches.
     */
    fun postFspEligibilityDetails(fspEligibilityDetails: PostFspEligibilityDetails) {
        view?.showLoading()
        mPostFspEligibilityDetailUseCase?.executePostFspEligibilityDetail(PostFspEligibilityResponseSubscriber(), fspEligibilityDetails)
    }

    /**
     * Failures show the default error rather than the error's message; the message is logged only
     * when EdDataConstant.hasLoadedSettings is true.
     */
    inner class GetFspFormInformationSubscriber : SingleSubscriber<FspInfoModel>() {
        override fun onSuccess(fspInfoModel: FspInfoModel?) {
            dismissLoading()
            view?.onFspInfoLoaded(fspInfoModel)
        }

        override fun onError(error: Throwable) {
            dismissLoading()
            view?.showDefaultError()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "GetFspFormInformationSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class GetFspEligibilityDetailSubscriber : SingleSubscriber<FspEligibilityResponse>() {
        /**
         * The result parameter is declared non-null here, unlike in the other subscribers, and is
         * passed straight to onEligibilityLoaded.
         */
        override fun onSuccess(fspEligibilityResponse: FspEligibilityResponse) {
            dismissLoading()
            view?.onEligibilityLoaded(fspEligibilityResponse)
        }

        override fun onError(error: Throwable?) {
            dismissLoading()
            // A null error only hides the loading; otherwise its message goes to showErrorMessage
            // and is logged once settings have loaded.
            error?.let {
                view?.showErrorMessage(error.message)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e( "GetFspEligibilityDetailSubscriber onError ==>> ${error.message}")
                }
            }
        }
    }

    /**
     * The post result uses the same FspEligibilityResponse type as the load, and
     * handleEligibilityResponse receives it even when it is null.
     */
    inner class PostFspEligibilityResponseSubscriber : SingleSubscriber<FspEligibilityResponse>() {
        override fun onSuccess(fspEligibilityResponse: FspEligibilityResponse?) {
            view?.hideLoading()
            view?.handleEligibilityResponse(fspEligibilityResponse)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            // With a null error, nothing is shown beyond hiding the loading.
            if (error != null) {
                view?.showError(error.message)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e( "PostFspEligibilityResponseSubscriber onError ==>> ${error.message}")
                }
            }
        }
    }

    /**
     * Errors are handled as in the form info case; on success the Filestack goes to
     * onFilestackUpdated.
     */
    inner class GetFilestackDataSubscriber: SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            dismissLoading()
            view?.onFilestackUpdated(filestack)
        }

        override fun onError(error: Throwable) {
            dismissLoading()
            view?.showDefaultError()

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "GetFilestackDataSubscriber onError ==>> ${error.message}")
            }
        }
    }

    /**
     * Private wrappers for the view's loading toggles; both are skipped when no view is attached.
     */
    private fun dismissLoading() {
        view?.hideLoading()
    }

    private fun showLoadingView() {
        view?.showLoading()
    }
}
