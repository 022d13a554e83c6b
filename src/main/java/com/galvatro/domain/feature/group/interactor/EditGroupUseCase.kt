/*
 * Updates an existing team by id with new PostTeam data and delivers the updated TeamListItem to a
 * caller's SingleSubscriber. executeEditGroup gets the Single from editGroup, runs it on the
 * thread executor and observes it on the post-execution scheduler. Each subscription is kept in a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.group.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.TeamListItem

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class EditGroupUseCase
@Inject constructor(private val threadExecutor: ThreadExecutor,
                    private val postExecutionThread: PostExecutionThread,
                    private val groupRepository: GroupRepository) : UseCase(threadExecutor, postExecutionThread) {

    // Only the latest edit's subscription is held here; the composite holds all of them.
    private var subscription: Subscription? = null
    private var compositeSubscription: CompositeSubscription? = null

    init {
        subscription = Subscriptions.empty()
        compositeSubscription = CompositeSubscription()
    }

    // Returns null since edits run through executeEditGroup rather than this hook.
    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Unsubscribes every edit still in progress so its result is never delivered afterwards.
        compositeSubscription?.clear()
    }

    fun editGroup(teamId:Int, postTeam: PostTeam): Single<TeamListItem>? {
        return groupRepository.updateTeam(teamId,postTeam)
    }

    fun executeEditGroup(subscriber: SingleSubscriber<TeamListItem>,teamId:Int, postTeam: PostTeam) {
        // The id and body are passed through unchanged; a null Single from the repository leaves
        // the subscriber uncalled.
        subscription = editGroup(teamId,postTeam)?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(subscriber)
        // Registering here is what allows unsubscribe to stop this edit later.
        compositeSubscription?.add(subscription)

    }
}
