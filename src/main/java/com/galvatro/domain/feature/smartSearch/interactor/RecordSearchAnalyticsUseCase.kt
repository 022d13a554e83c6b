/*
 * Sends a search query and its result count to SmartSearchRepository.recordSearchAnalytics, and
 * reports the ResponseResult once. execute does the repository work on the ThreadExecutor and
 * delivers the outcome on the PostExecutionThread scheduler. Each Subscription is added to a
 * composite so that unsubscribe can cancel any recording still in flight. A cancelled recording
 * calls back neither onSuccess nor onError.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * Declared open, so the class can be subclassed and its open members overridden.
 */
open class RecordSearchAnalyticsUseCase @Inject constructor(
    private val mSmartSearchRepository: SmartSearchRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Cancels pending recordings but keeps the composite open for later execute calls.
     */
    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    /**
     * Returns null; recording needs the query and count that execute supplies.
     */
    public override fun createObservable(): Observable<*>? = null

    fun recordSearch(searchQuery: String?, resultCount: Int): Single<ResponseResult> {
        return mSmartSearchRepository.recordSearchAnalytics(searchQuery, resultCount)
    }

    /**
     * searchQuery may be null and resultCount is passed as given; for example, a query "x" with 0
     * results is forwarded as ("x", 0).
     */
    fun execute(useCaseSubscriber: SingleSubscriber<ResponseResult>?, searchQuery: String?, resultCount: Int) {
        val recordSearchAnalyticsUseCase =  recordSearch(searchQuery, resultCount)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber)

        // Replaced on each call; unsubscribe cancels through the composite, not this field.
        subscription = recordSearchAnalyticsUseCase

        compositeSubscription?.add(recordSearchAnalyticsUseCase)
    }
}
