/*
 * Fetches the LedgerIncentiveAmount for one ledger id from LearnerLedgerRepository and pushes it
 * to a caller's SingleSubscriber. execute runs the repository Single on the injected executor and
 * observes it on the post-execution scheduler. It adds the subscription to a
 * CompositeSubscription, so unsubscribe can cancel every outstanding request at once.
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

class GetLedgerIncentiveAmountUseCase @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                                   private val repository: LearnerLedgerRepository?) : UseCase(threadExecutor, postExecutionThread) {
    private val compositeSubscription = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }


    /**
     * Yields null when no repository was injected; execute then issues no request and the
     * subscriber gets no callback.
     */
    fun getLedgerIncentiveAmount(ledgerId: Int): Single<LedgerIncentiveAmount>? {
        return repository?.getLedgerIncentiveAmount(ledgerId)
    }

    fun execute(singleSubscriber: SingleSubscriber<LedgerIncentiveAmount>, ledgerId: Int) {
        getLedgerIncentiveAmount(ledgerId)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(singleSubscriber)
                ?.let { compositeSubscription.add(it) }
    }
}
