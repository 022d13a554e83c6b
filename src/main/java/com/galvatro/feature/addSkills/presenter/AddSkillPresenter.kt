/*
 * Runs a topic search and reports its outcome to an attached view. searchSkills shows loading,
 * drops any earlier subscription, then starts a new search whose subscriber hides loading and
 * shows either the results or an error. Each view call is null-safe, so results that arrive before
 * attachView are simply not shown.
 */
package com.galvatro.feature.addSkills.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.model.Topic
import com.galvatro.feature.addSkills.view.AddSkillView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class AddSkillPresenter @Inject
constructor(mGetSearchSkills: GetSearchTopics?) {
    private var getSearchTopics: GetSearchTopics? = null

    var view: AddSkillView? = null

    init {
        getSearchTopics = mGetSearchSkills
    }

    fun attachView(addSkillView: AddSkillView) {
        this.view = addSkillView
    }

    fun searchSkills(apiBaseUrl: String?, query: String?, language: String?, skillIds: ArrayList<String>?) {
        view?.showLoading()
        // Unsubscribes the previous search first, so only the newest subscriber is meant to reach
        // the view.
        getSearchTopics?.unsubscribe()
        getSearchTopics?.executeSearchTopics(SearchSkillsSubscriber(), apiBaseUrl, query, language, null, skillIds)
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun unsubscribe() {
        getSearchTopics?.unsubscribe()
    }

    inner class SearchSkillsSubscriber : SingleSubscriber<List<Topic>>() {

        override fun onSuccess(skills: List<Topic>?) {
            view?.hideLoading()
            view?.showSkills(skills)
        }

        /**
         * Logging waits for loaded settings, but the view always gets hideLoading and showError.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SearchSkillsSubscriber onError ==>> " + e.message)
            }
            view?.hideLoading()
            view?.showError()
        }
    }
}
