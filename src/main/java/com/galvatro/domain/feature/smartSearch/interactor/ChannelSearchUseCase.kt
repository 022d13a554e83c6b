/*
 * Runs a channel search through SmartSearchRepository.getChannels with the caller's query, paging,
 * privacy and people filters, and delivers the Channel result to a subscriber. execute subscribes
 * on the injected ThreadExecutor and observes on the post-execution scheduler. It adds each
 * Subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ChannelSearchUseCase @Inject constructor(private val mSmartSearchRepository: SmartSearchRepository, private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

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
     * Passes all eight arguments through unchanged and in the same order; isPrivate may be null,
     * while isNeedToSendIsPrivate is a separate non-null flag handed to the repository alongside
     * it.
     */
    fun searchChannel(query: String?, limit: Int, offset: Int, skipAggs: Boolean, isPrivate: Boolean?,
                      collaborators: ArrayList<String>?, curators: ArrayList<String>?,
                      isNeedToSendIsPrivate: Boolean
    ): Single<Channel> {
        return mSmartSearchRepository.getChannels(query, limit, offset, skipAggs, isPrivate, collaborators, curators,isNeedToSendIsPrivate)
    }

    fun execute(useCaseSubscriber: SingleSubscriber<Channel>?, query: String?, limit: Int, offset: Int, skipAggs: Boolean,
                isPrivate: Boolean?, collaborators: ArrayList<String>?,
                curators: ArrayList<String>?, isNeedToSendIsPrivate: Boolean) {
        subscription = searchChannel(query, limit, offset, skipAggs, isPrivate, collaborators, curators, isNeedToSendIsPrivate)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        // Adding to the composite, rather than only keeping the field, lets unsubscribe cancel
        // overlapping searches as well as the latest one.
        compositeSubscription?.add(subscription)
    }
}
