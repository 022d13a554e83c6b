/*
 * Loads the list of Ledger objects from LearnerLedgerRepository and returns it through a caller's
 * SingleSubscriber. Work runs on the injected executor and results arrive on the post-execution
 * scheduler. Each subscription is held in a CompositeSubscription until unsubscribe clears it.
 */
package com.galvatro.domain.feature.learnerLedger.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Ledger
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetLedgerListUseCase @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                               private val repository: LearnerLedgerRepository?) : UseCase(threadExecutor, postExecutionThread) {
    private val compositeSubscription = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Runs after the base cleanup; clear() unsubscribes held requests yet leaves the composite
        // open, whereas unsubscribe() on it would cancel anything added later.
        compositeSubscription.clear()
    }


    fun getLedgerList(): Single<List<Ledger>>? {
        return repository?.getLedgerList()
    }

    fun execute(singleSubscriber: SingleSubscriber<List<Ledger>>) {
        getLedgerList()
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(singleSubscriber)
                ?.let { compositeSubscription.add(it) }
    }
}
