/*
 * Fetches followers of channels from the repository in two shapes: a one-shot Single for one
 * channel id and an Observable stream for a list of channel ids. Each execute overload pairs with
 * one shape. It runs the source on a scheduler made from the thread executor, delivers on the
 * post-execution scheduler and adds the subscription to a shared composite, so one unsubscribe
 * call stops both kinds of request.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Followers
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetChannelFollowersUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                                 mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor = mThreadExecutor
    private val postExecutionThread: PostExecutionThread = mPostExecutionThread
    private val channelRepository = mChannelRepository

    /**
     * Updated only by the single-channel execute; the list overload stores its subscription in the
     * composite alone.
     */
    private var subscription: Subscription? = Subscriptions.empty()

    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        this.compositeSubscription?.clear()
    }

    fun observeFollowers(channelsId: List<Int>?, offset: Int, limit: Int): Observable<Followers>? {
        return channelRepository.observeFollowers(channelsId, offset, limit)
    }

    fun getFollowers(channelId : Int, offset : Int, limit : Int): Single<Followers>? {
        return channelRepository.getFollowers(channelId, offset, limit)
    }

    fun execute(subscriber: SingleSubscriber<Followers>, channelId: Int, offset: Int, limit: Int) {
        subscription = getFollowers(channelId, offset, limit)?.
                subscribeOn(Schedulers.from(threadExecutor))?.
                observeOn(postExecutionThread.getScheduler())?.
                subscribe(subscriber)


        compositeSubscription?.add(subscription)
    }

    /**
     * Unlike the Single overload, the subscriber here may receive several Followers items before
     * completion; it keeps receiving until the stream ends or unsubscribe clears the composite.
     */
    fun execute(subscriber: Subscriber<Followers>, channelsId: List<Int>?, offset: Int, limit: Int) {
        compositeSubscription?.add(observeFollowers(channelsId, offset, limit)?.
                subscribeOn(Schedulers.from(threadExecutor))?.
                observeOn(postExecutionThread.getScheduler())?.
                subscribe(subscriber))

    }

    override fun createObservable(): Observable<Any>? {
        return null
    }

}
