/*
 * Declares what the interests onboarding screen must do: fill in possibly null initial data,
 * profile and user, list plain, suggested and taxonomy topics, report saved, empty or over-limit
 * selections, and handle messages, loading, submit enabling, form errors, skip, retry and
 * next-step states.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingInterestsV2View {

    /**
     * Gives whatever drives the screen through this interface a Context taken from the screen
     * itself.
     */
    val viewContext: Context

    fun populateInitialData(onBoardingInitialData: OnBoardingInitialData?)

    fun onSubmitSuccess()

    fun showMessageRes(messageId: Int)

    fun showErrorMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showRetryPrompt()

    fun enableSubmit()

    fun disableSubmit()

    fun showFormErrors()

    fun clearFormErrors()

    fun showSkipOption()

    fun showNextStep()

    fun dismissDialog()

    fun showUserProfile(userProfile: UserProfile?)

    fun showTopics(topics: List<Topic>?)

    fun showUserDetails(user: User)

    fun showSuggestedTopics(topics: List<Topic>?)

    fun showTaxonomyTopics(taxonomyTopics: List<TaxonomyTopics>?)

    fun clearSelections()

    fun showInterestsSaved()

    fun showInterestsEmpty()

    fun showSelectionLimit()
}
