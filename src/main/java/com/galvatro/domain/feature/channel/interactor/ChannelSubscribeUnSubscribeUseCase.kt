/*
 * Sets or clears the current user's subscription flag on a channel through the repository and
 * delivers the single ResponseResult to a caller's SingleSubscriber. The execute method builds the
 * request with setChannelFlag, runs it on a scheduler made from the thread executor and switches
 * delivery to the post-execution scheduler. It then keeps the resulting Subscription in a
 * composite, so one unsubscribe call cancels every request started this way.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import javax.inject.Inject

class ChannelSubscribeUnSubscribeUseCase @Inject
constructor(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
            mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor = mThreadExecutor
    private val postExecutionThread: PostExecutionThread = mPostExecutionThread
    private val channelRepository = mChannelRepository

    // Holds only the most recent request; each execute call overwrites it, while the composite
    // keeps every one.
    private var subscription: Subscription? = Subscriptions.empty()

    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    // Runs the base class's unsubscribe, then clears the composite, which unsubscribes each
    // pending request but leaves the composite usable for later execute calls.
    override fun unsubscribe() {
        super.unsubscribe()
        this.compositeSubscription?.clear()
    }

    fun setChannelFlag(channelId: Int, isUserSubscribedToChannel: Boolean)
            : Single<ResponseResult>? {
        return channelRepository.setChannelFlag(channelId, isUserSubscribedToChannel)
    }

    fun execute(subscriber: SingleSubscriber<ResponseResult>, channelId: Int, isUserSubscribedToChannel: Boolean) {
        subscription = setChannelFlag(channelId, isUserSubscribedToChannel)?.
                subscribeOn(Schedulers.from(threadExecutor))?.
                observeOn(postExecutionThread.getScheduler())?.
                subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }

    override fun createObservable(): Observable<Any>? {
        return null
    }

}
