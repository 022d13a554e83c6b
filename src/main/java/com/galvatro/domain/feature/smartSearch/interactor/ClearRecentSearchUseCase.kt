/*
 * Asks SearchRepository to clear recent searches and reports the ResponseResult to a subscriber.
 * The call takes no input. execute runs it on the injected ThreadExecutor, delivers the result on
 * the post-execution thread's scheduler, and keeps each Subscription in a composite that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ClearRecentSearchUseCase @Inject constructor(private val mSearchRepository: SearchRepository, private val mThreadExecutor: ThreadExecutor,
                                                   private val mPostExecutionThread: PostExecutionThread
                                                  ) : UseCase(mThreadExecutor,
                                                              mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    /**
     * Declared nullable but set in init, so the safe calls below always reach it.
     */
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

    fun clearRecentSearch(): Single<ResponseResult> {
        return mSearchRepository.clearRecentSearch()
    }

    /**
     * Each call builds a new Schedulers.from wrapper over the same executor and subscribes anew;
     * every Subscription is added to the composite.
     */
    fun execute(useCaseSubscriber: SingleSubscriber<ResponseResult>?) {
        subscription = clearRecentSearch()
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        compositeSubscription?.add(subscription)
    }
}
