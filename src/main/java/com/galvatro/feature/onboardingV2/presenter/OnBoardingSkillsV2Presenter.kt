/*
 * Drives a skills onboarding screen through six injected interactors. These handle initial data,
 * topic search, translated topics, onboarding info updates, profile updates and a profile fetch.
 * Each request builds a new inner SingleSubscriber. That subscriber reads the view through
 * getView() when its callback fires, so results go to whichever view was most recently set via
 * setView or attachView. Topic search and translated topics share the getSearchTopics interactor.
 * searchTopics and cancelSearchTopics call unsubscribe on that same interactor, while
 * getTranslatedTopics starts without doing so. Debug logging only runs while
 * EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSkillsV2View
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Nullable constructor dependencies mean a missing interactor turns its method into a silent
 * no-op.
 */
class OnBoardingSkillsV2Presenter @Inject constructor(private var getOnBoardingInitialData: GetOnBoardingInitialData?,
                                                      private var getSearchTopics: GetSearchTopics?,
                                                      private var updateUserInfoOnBoarding: UpdateUserInfoOnBoarding?,
                                                      private var updateProfileInfo: UpdateProfileInfo?,
                                                      private val getUserProfile: GetUserProfile?,
                                                      private val updateProfileInfoSecondary: UpdateProfileInfo?) {

    /**
     * Assigned by both setView and attachView; only setView accepts null, which detaches the view
     * so later callbacks do nothing.
     */
    private var view: OnBoardingSkillsV2View? = null

    /**
     * Stops only the search interactor, leaving the other flows running.
     */
    fun cancelSearchTopics() {
        getSearchTopics?.unsubscribe()
    }

    /**
     * Cancels all six interactors; call it when the view goes away.
     */
    fun unsubscribe() {
        getOnBoardingInitialData?.unsubscribe()
        getSearchTopics?.unsubscribe()
        updateUserInfoOnBoarding?.unsubscribe()
        updateProfileInfo?.unsubscribe()
        getUserProfile?.unsubscribe()
        updateProfileInfoSecondary?.unsubscribe()
    }

    /**
     * The previous search is unsubscribed before the new one starts, so a quick series of queries
     * leaves only the latest request subscribed. The fourth argument is always passed as null
     * here.
     */
    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?, topicIds: ArrayList<String>?) {
        getSearchTopics?.unsubscribe()
        getSearchTopics?.executeSearchTopics(SearchTopicsSubscriber(), apiBaseUrl, query, language, null, topicIds)
    }

    /**
     * Uses the search interactor with a null query, so results are driven by language and topic
     * ids alone and are shown through showTopics rather than as suggestions.
     */
    fun getTranslatedTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>) {
        getSearchTopics?.executeSearchTopics(GetTranslatedTopicsSubscriber(), apiBaseUrl, null, language, null, topicsIds)
    }

    /**
     * Every subscriber callback reads the view through this getter rather than capturing it at
     * request time.
     */
    fun getView(): OnBoardingSkillsV2View? {
        return view
    }

    fun fetchUserProfile(userId: Int) {
        getUserProfile?.subscribeProfile(GetUserProfileSubscriber(),userId)
    }

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {

        /**
         * A null profile is forwarded to the view unchanged.
         */
        override fun onSuccess(profile: UserProfile?) {
            getView()?.showUserProfile(profile)
        }

        /**
         * The error may be null, hence the safe call on message; the view is moved on with
         * showNextStep before logging.
         */
        override fun onError(e: Throwable?) {
            getView()?.showNextStep()
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetUserProfileSubscriber onError ==>> ${e?.message}")
        }
    }

    fun loadInitialData() {
        getOnBoardingInitialData?.executeGetInitialData(OnBoardingInitialDataSubscriber())
    }

    fun setView(view: OnBoardingSkillsV2View?) {
        this.view = view
    }

    fun attachView(onBoardingSkillsV2View: OnBoardingSkillsV2View) {
        view = onBoardingSkillsV2View
    }

    /**
     * hideLoading runs before the update is submitted, not when it completes.
     */
    fun updateProfile(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters?) {
        view?.hideLoading()
        updateProfileInfo?.subscribeUpdateProfile(UpdateProfileInfoSubscriber(),userId, organizationId, profileParameters)
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(profile: User?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            getView()?.showUserDetails(profile)
        }

        /**
         * On failure the view is sent to showSkillSuggestions rather than shown an error.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("UpdateProfileInfoSubscriber onError ==>> ${e.message}")
            getView()?.showSkillSuggestions()
        }
    }


    /**
     * Unlike updateProfile, the parameters here are non-null.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        getView()?.hideLoading()
        updateUserInfoOnBoarding?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    fun onResume() {

    }

    fun onPause() {

    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {

        /**
         * The view is updated before logging; responseResult is non-null, so status can be read
         * directly.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            getView()?.showSkillsEmpty()
            if (EdDataConstant.hasLoadedSettings) Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
        }

        override fun onError(e: Throwable) {
            getView()?.showSkipOption()
            if (EdDataConstant.hasLoadedSettings) Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
        }
    }

    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {

        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            // The Gson pretty-print only runs when logging is enabled, since the template is
            // evaluated inside the if.
            if (EdDataConstant.hasLoadedSettings) Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> ${GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData)}")
            getView()?.populateInitialData(onBoardingInitialData)
        }

        /**
         * enableSubmit runs on failure so the screen can still proceed without initial data.
         */
        override fun onError(e: Throwable) {
            getView()?.enableSubmit()
            if (EdDataConstant.hasLoadedSettings) Timber.e("OnBoardingInitialDataSubscriber onError ==>> ${e.message}")
        }
    }


    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        /**
         * A null or empty topic list is passed to the view as is.
         */
        override fun onSuccess(topics: List<Topic>?) {
            getView()?.showSuggestedTopics(topics)
        }

        /**
         * A failed search calls showSkillsSaved on the view after logging.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("SearchTopicsSubscriber onError ==>> ${e.message}")
            getView()?.showSkillsSaved()
        }
    }

    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            getView()?.showTopics(topics)
        }

        /**
         * A failed translation lookup calls showSelectionLimit on the view after logging.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetTranslatedTopicsSubscriber onError ==>> ${e.message}")
            getView()?.showSelectionLimit()
        }
    }

}
