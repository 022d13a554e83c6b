/*
 * Sends one search-history entry to SearchRepository and delivers the result to a caller's
 * subscriber. execute builds the Single through addSearchHistory, runs the repository subscription
 * on the injected ThreadExecutor and delivers the result on the post-execution scheduler. It also
 * keeps the Subscription in a composite, so unsubscribe can cancel every call still pending.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AddSearchHistoryParameter
import com.galvatro.domain.model.AddSearchHistoryResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class AddSearchHistoryUseCase @Inject constructor(private val mSearchRepository: SearchRepository, private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds only the Subscription from the latest execute call; earlier ones are still tracked by
     * the composite.
     */
    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription?

    init {
        compositeSubscription = CompositeSubscription()
    }

    /**
     * clear cancels and drops every tracked subscription but leaves the composite open, so execute
     * can be called again afterwards.
     */
    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }


    fun addSearchHistory(addSearchHistoryParameter: AddSearchHistoryParameter): Single<AddSearchHistoryResult?> {
        return mSearchRepository.addSearchHistory(addSearchHistoryParameter)
    }


    fun execute(useCaseSubscriber: SingleSubscriber<AddSearchHistoryResult?>?, addSearchHistoryParameter: AddSearchHistoryParameter) {
        subscription = addSearchHistory(addSearchHistoryParameter)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        compositeSubscription?.add(subscription)
    }
}
