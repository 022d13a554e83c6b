/*
 * Runs the other-details step of onboarding. It loads saved profile info, searches pin codes,
 * sends and verifies an OTP for the mobile number, and saves profile changes, with each result
 * going to a view method. Every public action hands its nullable use case a newly built inner
 * subscriber, so a null use case turns that action into a no-op with no callback. Subscribers
 * fetch the view through getView when a result arrives and skip view calls while it is null.
 * cancelRequests unsubscribes all six use cases, cancelUserRequests just the three profile ones
 * and cancelPinCodeSearch just the search, so a search can be cancelled without affecting OTP
 * requests.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOtherDetailsView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Six nullable use cases are injected: three serve the profile, two the OTP exchange and one the
 * pin code search, matching the groups the cancel methods use.
 */
@PerActivity
class OnBoardingOtherDetailsPresenter @Inject constructor(private val updateProfileUseCase: UpdateUserProfileAdditionalInfoUseCase?,
                                                          private val updateOnBoardingUseCase: UpdateUserInfoOnBoarding?, private val getProfileUseCase: GetUserProfileAdditionalInfoUseCase?,
                                                          private val sendOtpUseCase: SendOtpUseCase?, private val verifyOtpUseCase: VerifyOtpUseCase?, private val searchPinCodeUseCase: SearchPinCodeUseCase?) {

    /**
     * Shared by every subscriber through getView; it starts null and can be set back to null with
     * setView.
     */
    private var view: OnBoardingOtherDetailsView? = null

    
    /**
     * Subscribers call this at delivery time, so a result reaches the view present then, not the
     * one present when the request was made.
     */
    fun getView(): OnBoardingOtherDetailsView? {
        return this.view
    }

    /**
     * Accepts null, which detaches the view so later callbacks make no view calls.
     */
    fun setView(onBoardingOtherDetailsView: OnBoardingOtherDetailsView?) {
        this.view = onBoardingOtherDetailsView
    }

    /**
     * Same assignment as setView, but it only takes a non-null view.
     */
    fun attachView(onBoardingOtherDetailsView: OnBoardingOtherDetailsView) {
        this.view = onBoardingOtherDetailsView
    }

    /**
     * Empty: stopping does not cancel anything, so callers must use one of the cancel methods.
     */
    fun onStop() {
    }

    /**
     * The result goes to populateOtherDetails, which receives null as is if the use case yields no
     * info.
     */
    fun loadAdditionalInfo() {
        val getUserProfileAdditionalInfoUseCase = this.getProfileUseCase
        getUserProfileAdditionalInfoUseCase?.fetchProfileAdditionalInfo(GetAdditionalInfoSubscriber())
    }

    /**
     * pinCode, limit and offset are forwarded unchanged; matches or an empty state come back
     * through SearchPinCodeSubscriber.
     */
    fun searchPinCodes(pinCode: String, limit: Int, offset: Int) {
        val searchPinCodeUseCase = this.searchPinCodeUseCase
        searchPinCodeUseCase?.searchPinCodes(SearchPinCodeSubscriber(), pinCode, limit, offset)
    }

    /**
     * sendOtp and verifyOtp take the same model type; send reports through
     * onMobileVerificationSent and verify through onMobileVerified.
     */
    fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        val sendOtpUseCase = this.sendOtpUseCase
        sendOtpUseCase?.sendOtp(SendOtpSubscriber(), postMobileVerificationModel)
    }

    fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        val verifyOtpUseCase = this.verifyOtpUseCase
        verifyOtpUseCase?.verifyOtp(VerifyOtpSubscriber(), postMobileVerificationModel)
    }

    /**
     * On success the view moves on to mobile entry via showMobileInput; on failure the error
     * message, possibly null, goes to showPinCodeError.
     */
    fun saveAdditionalInfo(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        val onBoardingOtherDetailsView = this.view
        onBoardingOtherDetailsView?.hideLoading()
        val updateUserProfileAdditionalInfoUseCase = this.updateProfileUseCase
        updateUserProfileAdditionalInfoUseCase?.updateProfileAdditionalInfo(UpdateAdditionalInfoSubscriber(), postProfileAdditionalInformation)
    }

    /**
     * Failure passes the error message to showGeneralError, and success only hides the keyboard
     * through hideKeyboard2.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        val onBoardingOtherDetailsView = this.view
        onBoardingOtherDetailsView?.hideLoading()
        val updateUserInfoOnBoarding = this.updateOnBoardingUseCase
        updateUserInfoOnBoarding?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    /**
     * Null use cases are skipped, and the view stays attached afterwards.
     */
    fun cancelRequests() {
        val updateUserProfileAdditionalInfoUseCase = this.updateProfileUseCase
        updateUserProfileAdditionalInfoUseCase?.unsubscribe()
        val updateUserInfoOnBoarding = this.updateOnBoardingUseCase
        updateUserInfoOnBoarding?.unsubscribe()
        val getUserProfileAdditionalInfoUseCase = this.getProfileUseCase
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
        val sendOtpUseCase = this.sendOtpUseCase
        sendOtpUseCase?.unsubscribe()
        val verifyOtpUseCase = this.verifyOtpUseCase
        verifyOtpUseCase?.unsubscribe()
        val searchPinCodeUseCase = this.searchPinCodeUseCase
        searchPinCodeUseCase?.unsubscribe()
    }

    /**
     * Leaves the OTP and pin code use cases untouched.
     */
    fun cancelUserRequests() {
        val updateUserProfileAdditionalInfoUseCase = this.updateProfileUseCase
        updateUserProfileAdditionalInfoUseCase?.unsubscribe()
        val updateUserInfoOnBoarding = this.updateOnBoardingUseCase
        updateUserInfoOnBoarding?.unsubscribe()
        val getUserProfileAdditionalInfoUseCase = this.getProfileUseCase
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
    }

    /**
     * Leaves the profile and OTP use cases untouched.
     */
    fun cancelPinCodeSearch() {
        val searchPinCodeUseCase = this.searchPinCodeUseCase
        searchPinCodeUseCase?.unsubscribe()
    }

    inner class UpdateAdditionalInfoSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateAdditionalInfoSubscriber onSuccess ==>> " + value.status, *arrayOfNulls(0))
            }
            val view = getView()
            view?.showMobileInput()
        }


        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateAdditionalInfoSubscriber onError ==>>  " + error.message, *arrayOfNulls(0))
            }
            val view = getView()
            view?.showPinCodeError(error.message)
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            val view = getView()
            view?.hideKeyboard2()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + value.status, *arrayOfNulls(0))
            }
        }


        override fun onError(error: Throwable) {
            val view = getView()
            view?.showGeneralError(error.message)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
        }
    }

    /**
     * Success hands the response, possibly null, to onMobileVerified.
     */
    inner class VerifyOtpSubscriber : SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(value: MobileVerificationResponse?) {
            val view = getView()
            view?.onMobileVerified(value)
        }

        override fun onError(error: Throwable) {
            if (error is TooManyRequestException) {
                val view = getView()
                view?.showOtherDetailsSaved()
            } else {
                val view = getView()
                view?.showOtpError(error.message)
            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("VerifyOtpSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
        }
    }

    inner class SendOtpSubscriber : SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(value: MobileVerificationResponse?) {
            val view = getView()
            view?.onMobileVerificationSent(value)
        }

        override fun onError(error: Throwable) {
            // A TooManyRequestException is not shown as a mobile error; the view switches to OTP
            // input instead, while any other error's message goes to showMobileError.
            if (error is TooManyRequestException) {
                val view = getView()
                view?.showOtpInput()
            } else {
                val view = getView()
                view?.showMobileError(error.message)
            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SendOtpSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
        }
    }

    inner class GetAdditionalInfoSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(value: ProfileAdditionalInformation?) {
            val view = getView()
            view?.populateOtherDetails(value)
        }

        override fun onError(error: Throwable) {
            val view = getView()
            view?.showVerificationSuccess()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetAdditionalInfoSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
        }
    }

    /**
     * Delivers the page of matching pin codes (or null) to showPinCodes.
     */
    inner class SearchPinCodeSubscriber : SingleSubscriber<List<PinCodeModel>>() {
        /**
         * Delegates to showPinCodes, which does the view lookup; a null list is passed through
         * unchanged.
         */
        override fun onSuccess(value: List<PinCodeModel>?) {
            showPinCodes(value)
        }

        fun showPinCodes(pinCodeList: List<PinCodeModel>?) {
            val view = getView()
            view?.showPinCodes(pinCodeList)
        }


        /**
         * The parameter is nullable and unused: any failure shows the empty state through
         * showPinCodeEmpty, with no message and no logging.
         */
        override fun onError(error: Throwable?) {
            val view = getView()
            view?.showPinCodeEmpty()
        }
    }
}
