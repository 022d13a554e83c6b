/*
 * Drives the interests step of onboarding through its own injected use cases: loading initial data
 * and the user profile, searching and translating topics, fetching taxonomy topics, and saving
 * onboarding and profile updates. Every request builds a fresh inner subscriber whose callbacks
 * forward the result or failure to the view set by attachView, so nothing reaches the screen
 * before that call. One search use case serves both free-text search and translation by topic ids,
 * and the search path cancels it before each new query. unsubscribe tears down all six use cases,
 * and debug logging in the callbacks only runs once EdDataConstant.hasLoadedSettings is set.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingInterestsV2View
import com.google.gson.GsonBuilder

import java.util.ArrayList

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Scoped per activity. Every use case is nullable, and each call on one is skipped when it is
 * null.
 */
@PerActivity
class OnBoardingInterestsV2Presenter @Inject constructor(private val getOnBoardingInitialDataUseCase: GetOnBoardingInitialData?,
                                                         private val getSearchTopicsUseCase: GetSearchTopics?,
                                                         private val updateOnBoardingUseCase: UpdateUserInfoOnBoarding?,
                                                         private val getUserProfileUseCase: GetUserProfile?,
                                                         private val updateProfileInfoUseCase: UpdateProfileInfo?,
                                                         private val getTaxonomyTopicUseCase: GetTaxonomyTopicUseCase?) {

    /**
     * Private, set only through attachView and never cleared here. Callbacks read it when they
     * fire.
     */
    private var view: OnBoardingInterestsV2View? = null

    fun attachView(view: OnBoardingInterestsV2View) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Unsubscribes every non-null use case, including the search use case shared by searchTopics
     * and getTranslatedTopics.
     */
    fun unsubscribe() {
        if (getOnBoardingInitialDataUseCase != null) getOnBoardingInitialDataUseCase.unsubscribe()
        if (getSearchTopicsUseCase != null) getSearchTopicsUseCase.unsubscribe()
        if (updateOnBoardingUseCase != null) updateOnBoardingUseCase.unsubscribe()
        if (getUserProfileUseCase != null) getUserProfileUseCase.unsubscribe()
        if (updateProfileInfoUseCase != null) updateProfileInfoUseCase.unsubscribe()
        if (getTaxonomyTopicUseCase != null) getTaxonomyTopicUseCase.unsubscribe()
    }

    /**
     * Cancels through the shared search use case, which also serves getTranslatedTopics requests.
     */
    fun cancelSearchTopics() {
        getSearchTopicsUseCase?.unsubscribe()
    }

    fun loadOnBoardingInitialData() {
        getOnBoardingInitialDataUseCase?.executeGetInitialData(OnBoardingInitialDataSubscriber())
    }

    fun getUserProfile(userId: Int) {
        getUserProfileUseCase?.subscribeProfile(GetUserProfileSubscriber(), userId)
    }

    /**
     * Unsubscribing first means a fresh query replaces any search still in flight on this use
     * case, and with a null use case both steps are skipped. The last two arguments stay null,
     * unlike getTranslatedTopics, which passes topic ids.
     */
    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?) {
        getSearchTopicsUseCase?.unsubscribe()
        if (getSearchTopicsUseCase != null) {
            getSearchTopicsUseCase.executeSearchTopics(SearchTopicsSubscriber(), apiBaseUrl, query, language, null, null)
        }
    }

    /**
     * Reuses the search use case with a null query and the ids to translate. It does not cancel
     * earlier work, but a later searchTopics or cancelSearchTopics call unsubscribes this same use
     * case.
     */
    fun getTranslatedTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>) {
        getSearchTopicsUseCase?.executeSearchTopics(GetTranslatedTopicsSubscriber(), apiBaseUrl, null, language, null, topicsIds)
    }

    /**
     * All parameters are forwarded unchanged to the taxonomy use case, and the reply lands in
     * GetTaxonomyTopicsSubscriber.
     */
    fun getTaxonomyTopics(apiBaseUrl: String, taxoId: String, filterVisible: Int, nodeId: String, maxDepth: Int) {
        getTaxonomyTopicUseCase?.executeGetTaxonomyTopics(GetTaxonomyTopicsSubscriber(), apiBaseUrl, taxoId, filterVisible, nodeId, maxDepth)
    }

    /**
     * Hides loading before starting the save. On failure, UpdateUserInfoOnBoardingSubscriber
     * re-enables submit.
     */
    fun updateOnBoardingInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        view?.hideLoading()
        updateOnBoardingUseCase?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    /**
     * The argument order differs from updateOnBoardingInfo: here the ids come first and the
     * parameters last.
     */
    fun updateProfileInfo(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters) {
        view?.hideLoading()
        updateProfileInfoUseCase?.subscribeUpdateProfile(UpdateProfileInfoSubscriber(), userId, organizationId, profileParameters)
    }

    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(value: OnBoardingInitialData?) {
            // The pretty-printing Gson instance and the JSON serialization of value are built only
            // when logging is on, so that cost is skipped otherwise. value, possibly null, is
            // passed to the view either way.
            if (EdDataConstant.hasLoadedSettings) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> ${gson.toJson(value)}")
            }
            view?.populateInitialData(value)

        }

        override fun onError(e: Throwable) {
            view?.showRetryPrompt()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> ${e.message}")
            }
        }
    }

    /**
     * The type argument is nullable, so onSuccess may receive null, which is handed to the view
     * unchanged.
     */
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>?>() {
        override fun onSuccess(value: List<Topic>?) {
            view?.showSuggestedTopics(value)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SearchTopicsSubscriber onError ==>> ${e.message}")
            }
            view?.showInterestsSaved()
        }
    }

    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>?>() {
        override fun onSuccess(value: List<Topic>?) {
            view?.showTopics(value)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> ${e.message}")
            }
            view?.showSelectionLimit()
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.showInterestsEmpty()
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

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile?>() {
        override fun onSuccess(value: UserProfile?) {
            view?.showUserProfile(value)
        }

        override fun onError(error: Throwable?) {
            view?.showNextStep()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetUserProfileSubscriber onError ==>> ${error?.message}")
            }
        }
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User?>() {

        /**
         * A null value goes to the elvis branch, and a null view makes both branches no-ops.
         */
        override fun onSuccess(value: User?) {
            // Without a user or an attached view the update counts as failed
            value?.let { view?.showUserDetails(it) } ?: view?.enableSubmit()
        }

        /**
         * Unlike the other failure handlers here, this one logs nothing.
         */
        override fun onError(error: Throwable?) {
            view?.enableSubmit()
        }
    }

    inner class GetTaxonomyTopicsSubscriber : SingleSubscriber<List<TaxonomyTopics>?>() {
        /**
         * Null or empty lists reach the view unchanged, with no filtering here.
         */
        override fun onSuccess(value: List<TaxonomyTopics>?) {
            view?.showTaxonomyTopics(value)
        }

        override fun onError(error: Throwable?) {
            view?.clearSelections()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetTaxonomyTopicsSubscriber onError ==>> ${error?.message}")
            }
        }
    }
}
