/*
 * Removes a channel from a list of groups through the group list repository's assignCardIds call,
 * which returns a Single of the response result. executeRemoveChannel runs it on a scheduler built
 * from the injected thread executor and observes it on the post-execution thread's scheduler. It
 * adds the subscription straight to a composite instead of keeping it in a separate field.
 * unsubscribe runs the base class cleanup and then clears that composite, which cancels any
 * removals still pending.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RemoveChannelFromGroupUseCase@Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val groupListRepository: GroupListRepository
) : UseCase(threadExecutor, postExecutionThread) {
    /**
     * Non-null, so clear and add are called on it without null checks.
     */
    private val compositeSubscription: CompositeSubscription = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }

    fun removeChannel(channelId: Int, groupIds: List<Int>): Single<ResponseResult>? {
        return groupListRepository.assignCardIds(channelId, groupIds)
    }

    fun executeRemoveChannel(subscriber: SingleSubscriber<ResponseResult>, channelId: Int, groupIds: List<Int>){
        compositeSubscription.add(
                removeChannel(channelId, groupIds)
                        ?.subscribeOn(Schedulers.from(threadExecutor))
                        ?.observeOn(postExecutionThread.scheduler)
                        ?.subscribe(subscriber)
        )
    }
}
