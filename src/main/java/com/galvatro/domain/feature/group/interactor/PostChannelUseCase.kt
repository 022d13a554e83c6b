/*
 * Adds a channel to a team through the group repository and delivers the ResponseResult to a
 * caller's SingleSubscriber. executeAddChannelToGroup builds the Single from addChannelToGroup,
 * subscribes on the thread executor and observes on the post-execution scheduler. Each
 * subscription joins a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.group.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostChannelUseCase
@Inject constructor(private val threadExecutor: ThreadExecutor,
                    private val postExecutionThread: PostExecutionThread,
                    private val groupRepository: GroupRepository) : UseCase(threadExecutor, postExecutionThread) {

    // Replaced on each execute call, so it tracks only the newest add-channel request.
    private var subscription: Subscription? = null
    private var compositeSubscription: CompositeSubscription? = null

    init {
        subscription = Subscriptions.empty()
        compositeSubscription = CompositeSubscription()
    }

    // Returns null; the add-channel request is run only via executeAddChannelToGroup.
    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels all pending add-channel requests, keeping the composite reusable.
        compositeSubscription?.clear()
    }

    // The team id and channel model go to the repository as given; no validation happens here.
    fun addChannelToGroup(teamId: Int, addInGroupModelParameter: AddChannelInGroupModel): Single<ResponseResult>? {
        return groupRepository.addChannelToGroup(teamId,addInGroupModelParameter)
    }

    fun executeAddChannelToGroup(subscriber: SingleSubscriber<ResponseResult>, teamId:Int,addInGroupModelParameter: AddChannelInGroupModel) {
        // When the repository gives back null, the chain ends as null and no callback reaches the
        // subscriber.
        subscription = addChannelToGroup(teamId,addInGroupModelParameter)?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(subscriber)
        // Tracked so a request still running can be cancelled through unsubscribe.
        compositeSubscription?.add(subscription)

    }
}
