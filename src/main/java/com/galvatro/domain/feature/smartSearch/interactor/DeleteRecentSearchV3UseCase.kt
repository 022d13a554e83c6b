/*
 * Passes a SmartSearchParameter to SearchRepository.deleteRecentSearch and reports the Boolean
 * outcome to a subscriber. The parameter may be null and is passed on untouched. execute
 * subscribes on the injected ThreadExecutor, observes on the post-execution scheduler and records
 * each Subscription in a composite for unsubscribe.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SmartSearchParameter

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DeleteRecentSearchV3UseCase @Inject constructor(private val mSearchRepository: SearchRepository, private val mThreadExecutor: ThreadExecutor,
                                                      private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Starts as an empty Subscription and is overwritten by each execute call; only the composite
     * keeps every one.
     */
    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription?

    init {
        compositeSubscription = CompositeSubscription()
    }

    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    /**
     * Work is started through execute, not through this base-class hook.
     */
    override fun createObservable(): Observable<*>? {
        return null
    }

    fun deleteRecentSearch(smartSearchParameter: SmartSearchParameter?): Single<Boolean> {
        return mSearchRepository.deleteRecentSearch(smartSearchParameter)
    }

    fun execute(useCaseSubscriber: SingleSubscriber<Boolean>?, smartSearchParameter: SmartSearchParameter?) {
        subscription = deleteRecentSearch(smartSearchParameter)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        compositeSubscription?.add(subscription)
    }
}
