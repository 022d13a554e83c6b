/*
 * Sends a new team to the group repository and delivers the created TeamListItem to a
 * caller-supplied SingleSubscriber. executeCreateGroup gets the Single from createGroup, runs it
 * on the thread executor and delivers the result on the post-execution scheduler. Each
 * subscription goes into a composite that unsubscribe clears.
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

class CreateGroupUseCase
@Inject constructor(private val threadExecutor: ThreadExecutor,
                    private val postExecutionThread: PostExecutionThread,
                    private val groupRepository: GroupRepository) : UseCase(threadExecutor, postExecutionThread) {

    // Holds only the most recent request's subscription; earlier ones are still tracked through
    // the composite.
    private var subscription: Subscription? = null
    private var compositeSubscription: CompositeSubscription? = null

    init {
        subscription = Subscriptions.empty()
        compositeSubscription = CompositeSubscription()
    }

    // Returns null because work is started through executeCreateGroup, not through this
    // observable.
    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Clearing unsubscribes every tracked request but leaves the composite usable for later
        // calls.
        compositeSubscription?.clear()
    }

    fun createGroup(postTeam: PostTeam): Single<TeamListItem>? {
        return groupRepository.createTeam(postTeam)
    }

    fun executeCreateGroup(subscriber: SingleSubscriber<TeamListItem>, postTeam: PostTeam) {
        // If the repository returns null, the safe calls short-circuit and the subscriber is never
        // notified.
        subscription = createGroup(postTeam)?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(subscriber)
        // Tracking the subscription lets unsubscribe cancel a request whose result has not arrived
        // yet.
        compositeSubscription?.add(subscription)

    }
}
