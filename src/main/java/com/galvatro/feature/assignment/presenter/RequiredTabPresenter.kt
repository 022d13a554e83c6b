/*
 * Presenter for the required-assignments tab that loads the user's assignments through
 * GetUserAssignmentList and forwards like and bookmark toggles to LikeAndBookmarkExecute.
 * Assignment results come back through an inner subscriber to the attached RequiredTabView, while
 * like and bookmark results go to the caller's ApiRequestCallback rather than the view. stop
 * cancels only the assignment-list subscription.
 */
package com.galvatro.feature.assignment.presenter

import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.feature.assignment.RequiredTabView
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

import java.util.ArrayList

import javax.inject.Inject

import rx.SingleSubscriber

class RequiredTabPresenter @Inject constructor(
    var getUserAssignmentList: GetUserAssignmentList,
    var LikeCardUseCase: LikeCard,
    var UnLikeCardUseCase: UnLikeCard,
    var BookmarkCardUseCase: BookmarkCard,
    var UnBookmarkCardUseCase: UnBookmarkCard
) {
    private var view: RequiredTabView? = null

    fun attachView(requiredTabView: RequiredTabView) {
        view = requiredTabView
    }

    fun start() {
    }

    fun stop() {
        getUserAssignmentList.unsubscribe()
    }

    fun pause() {

    }
    /**
     * Only the bookmark and unbookmark use cases are handed to the builder, with the request flag
     * passed as isPositiveAction, before executeBookmark runs.
     */
    fun bookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(BookmarkCardUseCase)
                .unBookmarkCardUseCase(UnBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isBookmarkRequest)
                .build()
                .executeBookmark()
    }

    /**
     * Mirror of bookmark, using the like and unlike use cases and executeLike.
     */
    fun like(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(LikeCardUseCase)
                .unLikeCardUseCase(UnLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLikeRequest)
                .build()
                .executeLike()
    }


    /**
     * Each call creates a new subscriber, and states, limit, offset and the language flag go to
     * executeByIds unchanged.
     */
    fun loadAssignments(states: ArrayList<String>, limit: Int, offset: Int, isFilterByLanguage: Boolean) {
        getUserAssignmentList.executeByIds(GetUserAssignmentListSubscriber(), states, limit, offset, isFilterByLanguage)
    }

    inner class GetUserAssignmentListSubscriber : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.showAssignments(assignmentCollection)
        }

        /**
         * Only the exception's message is passed on, which can be null, and it reaches the view
         * only if attachView was called.
         */
        override fun onError(e: Throwable) {
            view?.showError(e.message)
        }

    }
}
