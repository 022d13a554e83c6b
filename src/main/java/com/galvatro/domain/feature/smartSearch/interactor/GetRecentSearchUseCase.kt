/*
 * Fetches recent searches from SearchRepository and delivers a RecentSearchModel, nullable by its
 * type, to a subscriber. execute runs the fetch on the injected ThreadExecutor, switches to the
 * post-execution scheduler for delivery, and records each Subscription in a composite that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RecentSearchModel

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetRecentSearchUseCase @Inject constructor(private val mSearchRepository: SearchRepository, private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription?

    init {
        compositeSubscription = CompositeSubscription()
    }

    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    fun getRecentSearch(): Single<RecentSearchModel?> {
        return mSearchRepository.getRecentSearch()
    }

    /**
     * subscribeOn sets where the repository call is subscribed and observeOn sets where onSuccess
     * or onError run, so the subscriber is not called on the executor's thread.
     */
    fun execute(useCaseSubscriber: SingleSubscriber<RecentSearchModel?>?) {
        subscription = getRecentSearch()
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        compositeSubscription?.add(subscription)
    }
}
