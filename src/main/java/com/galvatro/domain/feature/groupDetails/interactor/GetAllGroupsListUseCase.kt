/*
 * Loads one page of teams and individuals from the group list repository. The fetch runs on a
 * scheduler built from the injected thread executor, and the page arrives on the post-execution
 * thread's scheduler. executeGetAllGroups connects the caller's subscriber to that Single and
 * records the subscription in a composite. unsubscribe first runs the base class cleanup and then
 * clears the composite, which cancels any page loads still in flight.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.TeamsAndIndividuals
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAllGroupsListUseCase @Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val groupListRepository: GroupListRepository)
    : UseCase(threadExecutor, postExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    /**
     * Returns the repository's Single unchanged, with no schedulers attached, so a caller that
     * subscribes to it directly picks the threads itself.
     */
    fun getAllGroups(
        limit: Int, offset: Int
    ): Single<TeamsAndIndividuals>? {
        return groupListRepository.getTeamsAndIndividualsPage(limit, offset)
    }

    fun executeGetAllGroups(
        subscriber: SingleSubscriber<TeamsAndIndividuals>?,
        limit: Int,
        offset: Int
    ) {
        subscription =
                getAllGroups(limit, offset)
                    ?.subscribeOn(Schedulers.from(threadExecutor))
                    ?.observeOn(postExecutionThread.scheduler)
                    ?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
