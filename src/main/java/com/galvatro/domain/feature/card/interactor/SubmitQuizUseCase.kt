/*
 * Submits answers for a multi-quiz card through the card repository and hands the returned
 * MultiQuizCard to a caller-supplied subscriber. submitQuiz only builds the Single; runRequest
 * subscribes to it, running the repository work on mThreadExecutor and the callback on the
 * post-execution scheduler. Each submission's subscription is collected so unsubscribe can cancel
 * all pending submissions.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MultiQuizCard

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class SubmitQuizUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mCardRepository: CardRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    /**
     * Runs the base cleanup, then unsubscribes and removes every submission in the composite; the
     * composite stays usable for later runRequest calls.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * All arguments pass to the repository unchanged, and this method adds no scheduling.
     */
    fun submitQuiz(cardId: String, submittedAnswers: Map<Int, List<Int>>?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?,): Single<MultiQuizCard>? {
        return mCardRepository.submitMultiQuiz(cardId, submittedAnswers, isMarkAsCompleteV2, contextType, contextId)
    }

    fun runRequest(subscriber: SingleSubscriber<MultiQuizCard>, cardId: String, submittedAnswers: Map<Int, List<Int>>?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        subscription = submitQuiz(cardId, submittedAnswers, isMarkAsCompleteV2, contextType, contextId)?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    override fun createObservable(): Observable<*>? {
        return null
    }
}
