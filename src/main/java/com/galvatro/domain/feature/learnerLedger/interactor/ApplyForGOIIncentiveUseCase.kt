/*
 * Submits a GOI incentive application for one ledger id through LearnerLedgerRepository and hands
 * the resulting LedgerIncentiveAmount to a caller's SingleSubscriber. execute builds the request,
 * runs it on the injected executor and delivers the result on the post-execution scheduler. It
 * stores the subscription in a CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.learnerLedger.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LedgerIncentiveAmount
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ApplyForGOIIncentiveUseCase @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                                      private val repository: LearnerLedgerRepository?) : UseCase(threadExecutor, postExecutionThread) {
    private val compositeSubscription = CompositeSubscription()

    /**
     * The request is built as a Single in execute, so no Observable is supplied here.
     */
    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() unsubscribes pending requests but keeps the container usable for later execute
        // calls.
        compositeSubscription.clear()
    }


    fun applyForGoiIncentive(ledgerId: Int): Single<LedgerIncentiveAmount>? {
        return repository?.applyForGoiIncentive(ledgerId)
    }

    fun execute(singleSubscriber: SingleSubscriber<LedgerIncentiveAmount>, ledgerId: Int) {
        applyForGoiIncentive(ledgerId)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(singleSubscriber)
                ?.let { compositeSubscription.add(it) }
    }
}
