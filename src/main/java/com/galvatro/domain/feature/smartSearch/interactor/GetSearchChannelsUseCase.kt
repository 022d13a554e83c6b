/*
 * Loads a Channel for a SearchOption through GroupListRepository.getChannel and delivers it to a
 * subscriber. execute subscribes on the injected ThreadExecutor and observes on the post-execution
 * thread's scheduler. It keeps each Subscription in a composite, and clearing that composite in
 * unsubscribe cancels any calls still running.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.SearchOption

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSearchChannelsUseCase @Inject constructor(private val mGroupListRepository: GroupListRepository,
                                                   private val mThreadExecutor: ThreadExecutor,
                                                   private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Overwritten on every execute call, so it refers only to the latest request.
     */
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

    /**
     * The searchOption is passed straight to GroupListRepository.getChannel.
     */
    fun getSearchChannels(searchOption: SearchOption): Single<Channel> {
        return mGroupListRepository.getChannel(searchOption)
    }

    /**
     * The subscriber expects a nullable Channel, while getChannel is declared non-null.
     * Scheduling follows the other use cases.
     */
    fun execute(subscriber: SingleSubscriber<Channel?>?, searchOption: SearchOption) {
        subscription = getSearchChannels(searchOption)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(subscriber)
        // Without this add, unsubscribe could not reach the call, and the subscriber could still
        // be called after the caller stops listening.
        compositeSubscription?.add(subscription)
    }
}
