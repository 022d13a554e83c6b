/*
 * Asks the group repository to delete a team by id and delivers the ResponseResult to a caller's
 * SingleSubscriber. executeDeleteGroup subscribes on the thread executor and observes on the
 * post-execution scheduler. It records each subscription in a composite so that unsubscribe can
 * cancel pending deletes.
 */
package com.galvatro.domain.feature.group.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DeleteGroupUseCase
@Inject constructor(private val threadExecutor: ThreadExecutor,
                    private val postExecutionThread: PostExecutionThread,
                    private val groupRepository: GroupRepository) : UseCase(threadExecutor, postExecutionThread) {

    // Overwritten on every execute call, so it points only at the latest delete.
    private var subscription: Subscription? = null
    private var compositeSubscription: CompositeSubscription? = null

    init {
        subscription = Subscriptions.empty()
        compositeSubscription = CompositeSubscription()
    }

    // Returns null; deletion is started only through executeDeleteGroup.
    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels all pending deletes in one step; the composite stays open for new requests.
        compositeSubscription?.clear()
    }

    fun deleteGroup(teamId: Int): Single<ResponseResult>? {
        return groupRepository.deleteTeam(teamId)
    }

    fun executeDeleteGroup(subscriber: SingleSubscriber<ResponseResult>, teamId: Int) {
        // A null Single from the repository makes the whole chain null, so nothing is delivered to
        // the subscriber.
        subscription = deleteGroup(teamId)?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(subscriber)
        // Kept so that a delete still in flight can be cancelled from unsubscribe.
        compositeSubscription?.add(subscription)

    }
}
