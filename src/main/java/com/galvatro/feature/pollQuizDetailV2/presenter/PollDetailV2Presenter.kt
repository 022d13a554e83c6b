/*
 * Drives the poll detail screen: on top of the base class's shared card-detail behaviour, it sends
 * the user's chosen poll option through PostPollCardOption and reports progress and outcome to a
 * PollDetailV2View. attachView must run before submitPollOption, because every view call is
 * skipped while the view is null; a vote sent earlier still runs, but its result is dropped.
 * unsubscribeAll cancels the base class's requests first and then the pending vote.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PollOptionResponse
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.pollQuizDetailV2.PollDetailV2View
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class PollDetailV2Presenter @Inject constructor(mPostPollCardOptionUseCase: PostPollCardOption?,
                                                getCardUseCase: GetCard?, contentAnalyticsUseCase: ContentAnalyticsUseCase?,
                                                deleteCardUseCase: DeleteCard?, promoteCardUseCase: PromoteCardUseCase?,
                                                unPromoteCardUseCase: UnPromoteCardUseCase?, cardStartedUseCase: CardStartedUseCase?,
                                                dismissAssignmentUseCase: DismissAssignmentUseCase?) : CardDetailBasePresenter(getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase, promoteCardUseCase, unPromoteCardUseCase, cardStartedUseCase, dismissAssignmentUseCase) {
    /**
     * Kept alongside the base class's own view so the poll-specific callbacks can be reached; only
     * attachView sets it.
     */
    private var view: PollDetailV2View? = null
    private val postPollCardOption: PostPollCardOption?
    override fun onStart() {}
    /**
     * The lifecycle hooks are empty; work starts through explicit calls and stops through
     * unsubscribeAll.
     */
    override fun onStop() {}
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        if (postPollCardOption != null) {
            postPollCardOption.unsubscribe()
        }
    }

    /**
     * Each call creates a new subscriber, so its callbacks act on whatever view the presenter
     * holds when the request finishes.
     */
    fun submitPollOption(cardId: String, pollOptionResponse: PollOptionResponse, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        if (view != null) {
            view!!.showLoading()
        }
        if (postPollCardOption != null) {
            postPollCardOption.subscribePostPollCardOption(PostPollOptionSubscriber(), cardId,
                    pollOptionResponse, isMarkAsCompleteV2, contextType, contextId)
        }
    }

    /**
     * An inner class, so it reads the presenter's current view when the result arrives, not the
     * view present at submission.
     */
    inner class PostPollOptionSubscriber : SingleSubscriber<MarkAsComplete?>() {
        /**
         * The result is forwarded even when null, and the completion update is delivered before
         * loading is hidden.
         */
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (view != null) {
                view!!.onCardMarkedComplete(markAsComplete)
            }
            if (view != null) {
                view!!.hideLoading()
            }
        }

        override fun onError(e: Throwable) {
            // The error is logged only after settings have loaded; the view callbacks below run
            // either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in PostPollOptionSubscriber: " + e.message)
            }
            if (view != null) {
                view!!.hideLoading()
            }
            // Loading is hidden before the failure is shown, so the failure message does not
            // appear under a spinner.
            if (view != null) {
                view!!.showVoteFailure()
            }
        }
    }

    /**
     * Stores the view here and also hands it to the base presenter, so shared card actions reach
     * the same screen.
     */
    fun attachView(view: PollDetailV2View){
        this.view = view
        super.setView(view);
    }

    init {
        postPollCardOption = mPostPollCardOptionUseCase
    }
}
