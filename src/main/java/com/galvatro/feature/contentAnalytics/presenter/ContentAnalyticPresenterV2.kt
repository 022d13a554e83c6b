/*
 * Loads, for one card, a list of users and a count through two use cases, and hands each result to
 * the attached view through the two inner subscribers. attachView must be called before
 * loadContentAnalytics or loadCount, because every view call goes through a null check and results
 * arriving while view is null are dropped. Both subscribers hide the loading indicator on success
 * and on error, and errors are only logged, never shown. Follow and unfollow requests are handed
 * to UserFollowUnFollowExecute, and unsubscribe calls unsubscribe on all four use cases that are
 * present.
 */
package com.galvatro.feature.contentAnalytics.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class ContentAnalyticPresenterV2
@Inject constructor(
        private val listUseCase: GetContentAnalyticListUseCase?,
        private val countUseCase: GetContentAnalyticCountUseCase?,
        private val followUser: FollowUser?,
        private val unFollowUser: UnFollowUser?
) {
    // Stays null until attachView runs; nothing here clears it again.
    private var view: ContentAnalyticView? = null

    private fun hideLoading() {
        if (view != null) {
            view!!.hideLoading()
        }
    }

    private fun showLoading() {
        if (view != null) {
            view!!.showLoading()
        }
    }

    // Any use case injected as null is skipped through the safe call.
    fun unsubscribe() {
        listUseCase?.unsubscribe()
        countUseCase?.unsubscribe()
        followUser?.unsubscribe()
        unFollowUser?.unsubscribe()
    }

    fun loadCount(cardId: String?) {
        // If countUseCase is null, no request is made and the view gets no count.
        countUseCase?.execute(ContentAnalyticCountSubscriber(), cardId)
    }

    fun loadContentAnalytics(cardId: String?, actionType: String?,
                             limit: Int, offset: Int, isSwipeDownToRefresh: Boolean) {
        // The spinner appears only for the first page of a normal load: offset 20 shows none, and
        // neither does offset 0 during swipe-to-refresh.
        if (offset == 0 && !isSwipeDownToRefresh) {
            showLoading()
        }

        listUseCase?.execute(ContentAnalyticSubscriber(), cardId, actionType, limit, offset)
    }

    // screenType must not be null; a null value throws at withScreenType before any request is
    // built.
    fun followOrUnfollowUser(userId: Int, uid: Int, screenType: String?,
                             isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        UserFollowUnFollowExecute.Builder()
                .withUserId(userId)
                .withUid(uid)
                .withScreenType(screenType!!)
                .withFollowUserUseCase(followUser)
                .withUnFollowUserUseCase(unFollowUser)
                .withPositiveAction(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }

    fun start() {

    }

    fun stop() {

    }

    fun attachView(view: ContentAnalyticView) {
        this.view = view
    }

    inner class ContentAnalyticSubscriber : SingleSubscriber<List<User?>?>() {
        /**
         * The list, which may be null or hold null users, is passed to the view unchanged.
         */
        override fun onSuccess(contentAnalytics: List<User?>?) {
            hideLoading()
            view?.showUsers(contentAnalytics)
        }

        override fun onError(e: Throwable?) {
            hideLoading()
            // The error is logged only once settings have loaded; otherwise it is silent apart
            // from hiding the loading indicator.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("On Error ==>> ${e?.message}")
            }
        }
    }

    inner class ContentAnalyticCountSubscriber : SingleSubscriber<ContentAnalyticCount>() {
        override fun onSuccess(contentAnalyticCount: ContentAnalyticCount?) {
            // This also hides loading, so a count that arrives first can clear the spinner shown
            // for the list.
            hideLoading()
            view?.showCount(contentAnalyticCount)
        }

        override fun onError(e: Throwable?) {
            hideLoading()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("On Error ==>> ${e?.message}")
            }
        }
    }
}
