/*
 * Sends onboarding profile updates and loads the user's additional profile information through
 * three injected use cases, reporting each outcome to an attached view. Every request method
 * creates a new inner subscriber and passes it to its use case, and that subscriber's onSuccess or
 * onError then calls whatever is stored in view. attachView should run before any request: until
 * then every view call is a null-safe no-op, and results are dropped. unsubscribe releases all
 * three use cases at once.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingAdditionalInfoView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * One instance per activity scope. Every use case is nullable, so each call on one goes through a
 * null check or safe call and is skipped when it is absent.
 */
@PerActivity
class OnBoardingAdditionalInfoPresenter @Inject constructor(private var updateAdditionalInfoUseCase: UpdateUserProfileAdditionalInfoUseCase?,
                                                            private var updateOnBoardingUseCase: UpdateUserInfoOnBoarding?,
                                                            private var getAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?) {

    /**
     * This field is public and mutable, so callers can also replace or clear it directly. Each
     * callback reads it at the moment it fires, so a null here silently drops that result.
     */
    var view: OnBoardingAdditionalInfoView? = null

    fun attachView(onBoardingAdditionalInfoView: OnBoardingAdditionalInfoView) {
        this.view = onBoardingAdditionalInfoView
    }

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * Calls unsubscribe on each non-null use case, including ones that never started a request.
     */
    fun unsubscribe() {
        if (updateAdditionalInfoUseCase != null) {
            updateAdditionalInfoUseCase?.unsubscribe()
        }

        if (updateOnBoardingUseCase != null) {
            updateOnBoardingUseCase?.unsubscribe()
        }

        if (getAdditionalInfoUseCase != null) {
            getAdditionalInfoUseCase?.unsubscribe()
        }
    }

    /**
     * The view is told to hide loading before the request starts. The outcome arrives later
     * through an UpdateAdditionalInfoSubscriber.
     */
    fun updateAdditionalInfo(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        view?.hideLoading()
        updateAdditionalInfoUseCase?.updateProfileAdditionalInfo(UpdateAdditionalInfoSubscriber(), postProfileAdditionalInformation)
    }

    /**
     * Passes userId and orgId through unchanged. The subscriber re-enables submit on failure and
     * hides the keyboard on success.
     */
    fun updateOnBoardingInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        view?.hideLoading()
        updateOnBoardingUseCase?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)

    }

    fun loadAdditionalInfo() {
        getAdditionalInfoUseCase?.fetchProfileAdditionalInfo(GetAdditionalInfoSubscriber())
    }

    inner class UpdateAdditionalInfoSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            // Logging happens only once EdDataConstant.hasLoadedSettings is true, but the view
            // call below runs either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateAdditionalInfoSubscriber onSuccess ==>> ${responseResult.status}")
            }
            view?.showRetryPrompt()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateAdditionalInfoSubscriber onError ==>> ${e.message}")
            }
            view?.showSkipOption()
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideKeyboard()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
            }
        }

        override fun onError(e: Throwable) {
            view?.enableSubmit()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class GetAdditionalInfoSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {

        /**
         * value may be null and is passed to the view as is, leaving null handling to
         * populateAdditionalInfo.
         */
        override fun onSuccess(value: ProfileAdditionalInformation?) {
            view?.populateAdditionalInfo(value)
        }

        override fun onError(e: Throwable) {
            view?.showNextStep()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetAdditionalInfoSubscriber onError ==>> ${e.message}")
            }
        }
    }

}
