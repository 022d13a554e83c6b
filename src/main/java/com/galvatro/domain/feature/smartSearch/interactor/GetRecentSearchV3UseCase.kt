/*
 * Fetches recent smart searches for an optional SmartSearchParameter through
 * SearchRepository.getRecentSmartSearch and returns the result as another SmartSearchParameter.
 * execute subscribes the Single on the injected ThreadExecutor and delivers it on the
 * post-execution scheduler. It then adds the Subscription to a composite, so unsubscribe cancels
 * every pending call.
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

class GetRecentSearchV3UseCase @Inject constructor(private val mSearchRepository: SearchRepository, private val mThreadExecutor: ThreadExecutor,
                                                   private val mPostExecutionThread: PostExecutionThread
                                                  ) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription?

    init {
        compositeSubscription = CompositeSubscription()
    }

    /**
     * After clear the composite still accepts new subscriptions, so the use case can be reused.
     */
    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * The same type goes in as the query and comes back as the answer; the input may be null,
     * while the result is declared non-null.
     */
    fun getRecentSearchV3(smartSearchParameter: SmartSearchParameter?): Single<SmartSearchParameter> {
        return mSearchRepository.getRecentSmartSearch(smartSearchParameter)
    }

    fun execute(useCaseSubscriber: SingleSubscriber<SmartSearchParameter>?, smartSearchParameter: SmartSearchParameter?) {
        subscription = getRecentSearchV3(smartSearchParameter)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        compositeSubscription?.add(subscription)
    }
}
