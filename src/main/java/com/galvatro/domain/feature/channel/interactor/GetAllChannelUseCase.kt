/*
 * Loads a user's channel list from the repository and hands it to a SingleSubscriber.
 * getUserChannels builds the Single, and execute schedules it on the thread executor, moves the
 * result onto the post-execution scheduler and adds the subscription to a composite. Paging,
 * refresh and ordering arguments are passed straight through, and orderBy and sortBy may be null.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAllChannelUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                           mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor: ThreadExecutor = mThreadExecutor
    private val postExecutionThread: PostExecutionThread = mPostExecutionThread
    private val channelRepository = mChannelRepository

    private var subscription: Subscription? = Subscriptions.empty()

    /**
     * Never reassigned and always non-null, so the ?. calls on it always run; it collects every
     * execute subscription until unsubscribe.
     */
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        this.compositeSubscription?.clear()
    }

    fun getUserChannels(uid: Int, offset: Int, limit: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?): Single<List<Channel>>? {
        return channelRepository.getUserChannels(uid, limit, offset, pullToRefresh, orderBy, sortBy)
    }

    /**
     * Each call starts a new request without cancelling earlier ones; two quick calls with offsets
     * 0 and 20 both stay live in the composite, and each reaches the subscriber passed with it.
     */
    fun execute(subscriber: SingleSubscriber<List<Channel>>, uid: Int, offset: Int, limit: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        subscription = getUserChannels(uid, offset, limit, pullToRefresh, orderBy , sortBy)?.
                subscribeOn(Schedulers.from(threadExecutor))?.
                observeOn(postExecutionThread.getScheduler())?.
                subscribe(subscriber)


        compositeSubscription?.add(subscription)
    }

    override fun createObservable(): Observable<Any>? {
        return null
    }

}
