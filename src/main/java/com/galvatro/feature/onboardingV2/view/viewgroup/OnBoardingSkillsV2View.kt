/*
 * Declares what the skills onboarding screen must do: fill in initial data, a possibly null user
 * and profile, list plain and suggested topics, show skill suggestions, report saved, empty or
 * over-limit selections, and handle loading, submit, skip and next-step states.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingSkillsV2View {

    fun populateInitialData(onBoardingInitialData: OnBoardingInitialData?)

    fun hideLoading()

    fun showTopics(topics: List<Topic>?)

    fun showSuggestedTopics(topics: List<Topic>?)

    fun showUserDetails(user: User?)

    fun enableSubmit()

    fun dismissDialog()

    fun showUserProfile(userProfile: UserProfile?)

    fun showSkillSuggestions()

    fun showNextStep()

    fun showSkipOption()

    fun showSkillsSaved()

    fun showSkillsEmpty()

    fun showSelectionLimit()
}
