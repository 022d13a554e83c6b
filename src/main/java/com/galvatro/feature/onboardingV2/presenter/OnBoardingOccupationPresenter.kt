/*
 * Drives the occupation step of onboarding. A view is attached with setView. loadOccupations and
 * loadOccupationDetails then fetch the occupation list and the user's saved additional info, and
 * saveAdditionalInfo and updateUserInfo send changes. Each call hands its use case a newly built
 * inner subscriber. That subscriber reads the presenter's view field only when the result arrives,
 * so callbacks reach whichever view was set last and do nothing while none is set. cancelRequests
 * unsubscribes all four use cases, and because every use case is nullable, a null one turns its
 * call into a no-op with no callback.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOccupationView
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Every dependency is a nullable use case, and each method reaches it through a local copy and ?.,
 * so a missing one skips its request without any error.
 */
@PerActivity
class OnBoardingOccupationPresenter @Inject constructor(private val updateProfileUseCase: UpdateUserProfileAdditionalInfoUseCase?, private val updateOnBoardingUseCase: UpdateUserInfoOnBoarding?, private val getProfileUseCase: GetUserProfileAdditionalInfoUseCase?, private val getOccupationUseCase: GetOccupationCollectionUseCase?) {
    /**
     * Null until setView is called and never reset here; subscribers read it when a result arrives
     * and skip their view calls while it is null.
     */
    private var view: OnBoardingOccupationView? = null

    /**
     * Both lifecycle hooks are empty: nothing is started or cancelled here, and only
     * cancelRequests cancels.
     */
    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * Unsubscribes all four use cases, skipping null ones; the view field is left set.
     */
    fun cancelRequests() {
        val updateUserProfileAdditionalInfoUseCase = this.updateProfileUseCase
        updateUserProfileAdditionalInfoUseCase?.unsubscribe()
        val updateUserInfoOnBoarding = this.updateOnBoardingUseCase
        updateUserInfoOnBoarding?.unsubscribe()
        val getUserProfileAdditionalInfoUseCase = this.getProfileUseCase
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
        val getOccupationCollectionUseCase = this.getOccupationUseCase
        getOccupationCollectionUseCase?.unsubscribe()
    }

    fun setView(onBoardingOccupationView: OnBoardingOccupationView) {
        this.view = onBoardingOccupationView
    }


    /**
     * A non-null list goes to showOccupations, while a null result and an error both end in
     * showRetryPrompt, so the user sees the same retry path either way.
     */
    fun loadOccupations() {
        val getOccupationCollectionUseCase = this.getOccupationUseCase
        getOccupationCollectionUseCase?.fetchOccupationCollection(GetOccupationCollectionSubscriber())
    }


    /**
     * The saved info, which may be null, goes straight to populateOccupation; on error the view
     * offers the skip option instead.
     */
    fun loadOccupationDetails() {
        val getUserProfileAdditionalInfoUseCase = this.getProfileUseCase
        getUserProfileAdditionalInfoUseCase?.fetchProfileAdditionalInfo(GetOccupationDetailsSubscriber())
    }


    /**
     * Success advances the view with showNextStep, and failure calls showOccupationEmpty.
     */
    fun saveAdditionalInfo(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        val onBoardingOccupationView = this.view
        onBoardingOccupationView?.hideLoading()
        val updateUserProfileAdditionalInfoUseCase = this.updateProfileUseCase
        updateUserProfileAdditionalInfoUseCase?.updateProfileAdditionalInfo(UpdateAdditionalInfoSubscriber(), postProfileAdditionalInformation)
    }


    /**
     * userId and orgId are passed to the use case unchanged, alongside the parameters.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        val onBoardingOccupationView = this.view
        onBoardingOccupationView?.hideLoading()
        val updateUserInfoOnBoarding = this.updateOnBoardingUseCase
        updateUserInfoOnBoarding?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    /**
     * Success only hides the keyboard and logs the status; failure re-enables the submit control
     * so the user can try again.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            val view = this@OnBoardingOccupationPresenter.view
            view?.hideKeyboard()
            // Logging happens only once EdDataConstant.hasLoadedSettings is true; arrayOfNulls(0)
            // supplies an empty argument list to Timber's varargs.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + value.status, *arrayOfNulls(0))
            }
        }


        override fun onError(error: Throwable) {
            val view = this@OnBoardingOccupationPresenter.view
            view?.enableSubmit()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
        }
    }

    /**
     * Unlike UpdateUserInfoOnBoardingSubscriber, this one moves the flow forward: it is the only
     * subscriber in this class that calls showNextStep.
     */
    inner class UpdateAdditionalInfoSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateAdditionalInfoSubscriber onSuccess ==>> " + value.status, *arrayOfNulls(0))
            }
            val view = this@OnBoardingOccupationPresenter.view
            view?.showNextStep()
        }


        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateAdditionalInfoSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
            val view = this@OnBoardingOccupationPresenter.view
            view?.showOccupationEmpty()
        }
    }

    inner class GetOccupationDetailsSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(value: ProfileAdditionalInformation?) {
            val view = this@OnBoardingOccupationPresenter.view
            view?.populateOccupation(value)
        }

        override fun onError(error: Throwable) {
            val view = this@OnBoardingOccupationPresenter.view
            view?.showSkipOption()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetAdditionalInfoSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
        }
    }

    inner class GetOccupationCollectionSubscriber : SingleSubscriber<OccupationCollection>() {
        override fun onSuccess(value: OccupationCollection?) {
            if (value.isNotNull) {
                val view = this@OnBoardingOccupationPresenter.view
                view?.showOccupations(value)
            } else {
                val view = this@OnBoardingOccupationPresenter.view
                view?.showRetryPrompt()
            }
        }

        /**
         * Logs before touching the view, the reverse of the order in
         * GetOccupationDetailsSubscriber; what the user sees matches the null-result branch.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetOccupationCollectionSubscriber onError ==>> " + error.message, *arrayOfNulls(0))
            }
            val view = this@OnBoardingOccupationPresenter.view
            view?.showRetryPrompt()
        }
    }
}
