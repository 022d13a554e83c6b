/*
 * Loads the list of LedgerIncentiveModel entries from LearnerLedgerRepository and delivers it to a
 * caller's SingleSubscriber. execute takes no arguments: it subscribes on the injected executor
 * and observes on the post-execution scheduler. It collects the subscription in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.learnerLedger.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LedgerIncentiveModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetLedgerIncentiveListUseCase @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                                        private val repository: LearnerLedgerRepository?) : UseCase(threadExecutor, postExecutionThread) {
    /**
     * Gathers the subscription of each execute call, so repeated calls are all cancelled together.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }


    fun getLedgerIncentiveList(): Single<List<LedgerIncentiveModel>>? {
        return repository?.getLedgerIncentiveList()
    }

    /**
     * Calling this again before the first result arrives starts a second, independent request.
     */
    fun execute(singleSubscriber: SingleSubscriber<List<LedgerIncentiveModel>>) {
        getLedgerIncentiveList()
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(singleSubscriber)
                ?.let { compositeSubscription.add(it) }
    }
}
