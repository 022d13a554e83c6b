/*
 * Drives the FSP registration screen: each public load, send, verify, search or post method hands
 * a new inner subscriber to one injected use case. That subscriber turns the single success or
 * error result into calls on the attached FspRegistrationView. attachView must be called first,
 * because every callback goes through the nullable view reference. The form info, personal details
 * and file stack loads share the showLoading/hideLoading pair, posting details uses a separate
 * next-step progress, and the OTP and pin code calls show no progress at all.
 */
package com.galvatro.feature.fspregistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostPersonalDetailsResponse
import com.galvatro.feature.fspregistration.view.viewgroup.FspRegistrationView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case is nullable and called with ?., so a use case injected as null makes its public
 * method do nothing beyond any progress it shows first.
 */
@PerActivity
class FspRegistrationPresenter @Inject constructor(private val mGetFspFormInformationUseCase: GetFspFormInformationUseCase?,
                                                   private val mGetPersonalDetailsUseCase: GetPersonalDetailsUseCase?,
                                                   private var mGetFileStackUseCase: GetFileStackUseCase?,
                                                   private val mSendOtpUseCase: SendOtpUseCase?,
                                                   private val mVerifyOtpUseCase: VerifyOtpUseCase?,
                                                   private val mSearchPinCodeUseCase: SearchPinCodeUseCase?,
                                                   private val mPostPersonalDetailsUseCase: PostPersonalDetailsUseCase?) {

    /**
     * Set only through attachView here; while it is null, every subscriber callback and loading
     * toggle is skipped rather than failing.
     */
    var view : FspRegistrationView ?= null

    fun onStart() {

    }

    fun onStop() {

    }

    fun attachView(fspRegistrationView: FspRegistrationView) {
        this.view = fspRegistrationView
    }

    /**
     * Reaches all seven use cases, including the pin code one that unsubscribeSearchPinCode also
     * reaches on its own.
     */
    fun unsubscribeAll() {
        mGetFspFormInformationUseCase?.unsubscribe()
        mGetPersonalDetailsUseCase?.unsubscribe()
        mPostPersonalDetailsUseCase?.unsubscribe()
        mSendOtpUseCase?.unsubscribe()
        mVerifyOtpUseCase?.unsubscribe()
        mSearchPinCodeUseCase?.unsubscribe()
        mGetFileStackUseCase?.unsubscribe()
    }

    /**
     * Touches only the pin code use case, leaving the form, details, OTP, file stack and post
     * requests alone.
     */
    fun unsubscribeSearchPinCode() {
        mSearchPinCodeUseCase?.unsubscribe()
    }

    /**
     * Shows the shared loading indicator first; GetFspFormInformationSubscriber hides it again on
     * both success and error.
     */
    fun loadFspFormInformation() {
        showLoadingView()
        mGetFspFormInformationUseCase?.executeFspFormInformation(GetFspFormInformationSubscriber())
    }

    fun loadPersonalDetails() {
        showLoadingView()
        mGetPersonalDetailsUseCase?.executePersonalDetails(GetPersonalDetailsSubscriber())
    }

    /**
     * fileStackUrl is forwarded unchanged; the result arrives in GetFilestackDataSubscriber, which
     * hides the loading indicator shown here.
     */
    fun loadFileStack(fileStackUrl : String) {
        showLoadingView()
        mGetFileStackUseCase?.executeFileStack(GetFilestackDataSubscriber(), fileStackUrl)
    }

    /**
     * Neither OTP call shows a progress indicator, so their subscribers have nothing to hide and
     * only report the outcome.
     */
    fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        mSendOtpUseCase?.sendOtp(SendOtpSubscriber(), postMobileVerificationModel)
    }

    fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        mVerifyOtpUseCase?.verifyOtp(VerifyOtpSubscriber(), postMobileVerificationModel)
    }

    /**
     * pinCode, limit and offset go to the use case unchanged; matches arrive in
     * SearchPinCodeSubscriber and reach the view through onPinCodesLoaded.
     */
    fun searchPinCode(pinCode: String, limit: Int, offset: Int) {
        mSearchPinCodeUseCase?.searchPinCodes(SearchPinCodeSubscriber(), pinCode, limit, offset)
    }

    /**
     * Uses the next-step progress rather than the shared loading view, so its subscriber calls
     * hideNextProgress instead of dismissLoading.
     */
    fun postPersonalDetails(personalDetails: PersonalDetails) {
        view?.showNextProgress()
        mPostPersonalDetailsUseCase?.executePostPersonalDetails(PostPersonalDetailsResponseSubscriber(), personalDetails)
    }

    /**
     * Both branches hide the loading view before reporting. On error the view gets only a generic
     * error, and the message is logged only once EdDataConstant.hasLoadedSettings is true.
     */
    inner class GetFspFormInformationSubscriber : SingleSubscriber<FspInfoModel>() {
        override fun onSuccess(fspInfoModel: FspInfoModel?) {
            dismissLoading()
            view?.onFspInfoLoaded(fspInfoModel)
        }

        override fun onError(error: Throwable) {
            dismissLoading()
            view?.onGenericError()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "GetFspFormInformationSubscriber onError ==>> ${error.message}")
            }
        }
    }

    /**
     * Unlike the form info subscriber, this one passes the error message itself to the view
     * through onDetailsError.
     */
    inner class GetPersonalDetailsSubscriber : SingleSubscriber<PersonalDetailsResponse>() {
        override fun onSuccess(personalDetails: PersonalDetailsResponse?) {
            dismissLoading()
            view?.onPersonalDetailsLoaded(personalDetails)
        }

        override fun onError(error: Throwable) {
            dismissLoading()
            view?.onDetailsError(error.message)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "GetPersonalDetailsSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class PostPersonalDetailsResponseSubscriber : SingleSubscriber<PostPersonalDetailsResponse>() {
        override fun onSuccess(postPersonalDetailsResponse: PostPersonalDetailsResponse?) {
            view?.hideNextProgress()
            view?.onPersonalDetailsSaved(postPersonalDetailsResponse)
        }

        override fun onError(error: Throwable?) {
            view?.hideNextProgress()
            // A null error still hides the progress but reports nothing to the view.
            if (error != null) {
                view?.onDetailsError(error.message)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e( "PostPersonalDetailsResponseSubscriber onError ==>> ${error.message}")
                }
            }
        }
    }

    /**
     * The Filestack result goes to the view as an upload key; errors fall back to the generic
     * error, as with form info.
     */
    inner class GetFilestackDataSubscriber: SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            dismissLoading()
            view?.onUploadKeyReceived(filestack)
        }

        override fun onError(error: Throwable) {
            dismissLoading()
            view?.onGenericError()

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "GetFilestackDataSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class SendOtpSubscriber: SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationResponse?) {
            view?.onOtpSent(mobileVerificationResponse)
        }

        override fun onError(error: Throwable) {
            // A TooManyRequestException is singled out so the view can show the maximum-attempts
            // error; any other error passes its message to onMobileVerifyError.
            if (error is TooManyRequestException) {
                view?.showSendOtpMaxAttemptError()
            } else {
                view?.onMobileVerifyError(error.message)
            }

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "SendOtpSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class VerifyOtpSubscriber: SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationResponse?) {
            view?.onMobileVerified(mobileVerificationResponse)
        }

        override fun onError(error: Throwable) {
            // The same split as for sending: too many requests means onOtpMaxAttempts, and
            // anything else carries its message to onOtpError.
            if (error is TooManyRequestException) {
                view?.onOtpMaxAttempts()
            } else {
                view?.onOtpError(error.message)
            }

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e( "VerifyOtpSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class SearchPinCodeSubscriber : SingleSubscriber<List<PinCodeModel>>() {

        override fun onSuccess(pinCodeList: List<PinCodeModel>?) {
            view?.onPinCodesLoaded(pinCodeList)
        }

        /**
         * The error is neither inspected nor logged; the view only learns that the search failed.
         */
        override fun onError(error: Throwable?) {
            view?.onSearchFailed()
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
