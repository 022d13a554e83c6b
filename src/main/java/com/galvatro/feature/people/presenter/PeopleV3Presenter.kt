/*
 * Connects the people search view to three use cases. Follow and unfollow hand a Single back to
 * the caller, and a user search is run here with its result sent to the attached view through an
 * inner subscriber. The view is held in a nullable field set by setView, so results that arrive
 * before it is set, or with no view, are dropped. destroy calls unsubscribe on all three use
 * cases.
 */
package com.galvatro.feature.people.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.people.view.PeopleV3View
import java.util.ArrayList
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class PeopleV3Presenter @Inject constructor(
    private val mFollowUserUseCase: FollowUser?,
    private val mUnFollowUserUseCase: UnFollowUser?,
    private val mUserSearchV3UseCase: UserSearchV3UseCase?
) {

    /**
     * Stays null until setView runs; every view call below goes through a safe call, so a missing
     * view makes them do nothing.
     */
    private var view: PeopleV3View? = null

    fun setView(view: PeopleV3View) {
        this.view = view
    }

    fun destroy() {
        // Each use case is optional, so the safe calls skip any that were not injected; any
        // exception is logged only once settings have loaded and is never rethrown.
        try {
            mFollowUserUseCase?.unsubscribe()
            mUnFollowUserUseCase?.unsubscribe()
            mUserSearchV3UseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in destroy ==>> ${e.message}")
        }
    }

    /**
     * Returns the Single for the caller to subscribe to, tagged with the smart search screen type;
     * the result is null when no follow use case was injected.
     */
    fun followUser(userId: Int, uid: Int): Single<ResponseResult>? {
        return mFollowUserUseCase?.buildFollowUserSingle(userId, uid, "smart_search_screen_type")
    }

    fun unFollowUser(userId: Int, uid: Int): Single<ResponseResult>? {
        return mUnFollowUserUseCase?.fetchUnfollow(userId, uid, "smart_search_screen_type")
    }

    /**
     * Stops only the search use case, leaving any follow or unfollow Singles the caller holds
     * untouched.
     */
    fun cancelSearch() {
        mUserSearchV3UseCase?.unsubscribe()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun searchUsers(
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        searchBy: ArrayList<String>,
        followers: Boolean,
        following: Boolean,
        expertTopics: ArrayList<String>
    ) {
        try {
            // Both string lists are copied into new ArrayLists with nullable elements, so the use
            // case receives its own lists rather than the caller's.
            mUserSearchV3UseCase?.execute(
                UserSearchV3Subscriber(query),
                query,
                limit,
                offset,
                skipAggs,
                ArrayList<String?>(searchBy),
                followers,
                following,
                ArrayList<String?>(expertTopics)
            )
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSmartSearchUser ==>> ${e.message}")
        }
    }

    /**
     * Keeps the query it was built with, so a failure can be reported against that search.
     */
    inner class UserSearchV3Subscriber(private val query: String?) : SingleSubscriber<User>() {
        /**
         * Loading is hidden before the user is shown, so the view never shows a result while still
         * loading.
         */
        override fun onSuccess(searchUser: User?) {
            view?.hideLoading()
            view?.showUser(searchUser)
        }

        /**
         * The error path hides loading and then shows the error for the query that failed; no
         * error detail is passed on.
         */
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.showError(query)
        }
    }

}
