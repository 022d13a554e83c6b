/*
 * Presenter that asks the dismiss-assignment use case to unassign a card and reports the outcome
 * to an attached AssignmentView. attachView must come before a result arrives, because the inner
 * subscriber reads the presenter's view field when the request completes. stop unsubscribes the
 * use case, while start and pause do nothing.
 */
package com.galvatro.feature.assignment.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.assignment.view.AssignmentView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class AssignmentPresenter @Inject constructor(private val mDismissAssignmentUseCase: DismissAssignmentUseCase?) {

    private var view: AssignmentView? = null

    fun attachView(assignmentView: AssignmentView?) {
        view = assignmentView
    }

    fun start() {

    }

    fun stop() {
        mDismissAssignmentUseCase?.unsubscribe()
    }

    fun pause() {

    }

    fun dismissAssignment(card: Card?, uid: Int, context: Context?) {
        try {
            // A null card or id returns without sending a request; an id that does not convert to
            // Int throws NumberFormatException, which is only logged, so the view hears nothing.
            val cardId = card?.id?.toInt() ?: return
            mDismissAssignmentUseCase?.runRequest(DismissAssignmentSubscriber(card, context), cardId, uid)
        } catch (e: NumberFormatException) {
            // Logging here, in the other catch and in onError happens only once settings have
            // loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in dismissAssignment ==>> %s ", e.message)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside dismissAssignment ==> ${e.message}")
            }
        }
    }

    inner class DismissAssignmentSubscriber(val mCard: Card?, val mContext: Context?) : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // The card object is marked unassigned in place before the view is told, and the
            // response body is not read.
            mCard?.isAssigned = false
            view?.showCardDismissed(mCard)

        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in DismissAssignmentSubscriber: ${e?.message}")
            }
            showError(DefaultErrorBundle(e as Exception?))
        }

        private fun showError(errorBundle: DefaultErrorBundle?) {
            view?.showError(ErrorMessageFactory.create(mContext, errorBundle?.exception))

        }

    }
}
