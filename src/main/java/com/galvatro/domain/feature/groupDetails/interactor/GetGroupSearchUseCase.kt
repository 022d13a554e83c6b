/*
 * Runs a filtered group search through the group list repository and delivers the matching teams
 * and individuals to a subscriber the caller supplies. The Single is subscribed on a scheduler
 * built from the injected thread executor and observed on the post-execution thread's scheduler,
 * and each subscription joins a composite. Unlike the other use cases here, unsubscribe only
 * clears that composite and does not call the base class version.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.TeamsAndIndividuals
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetGroupSearchUseCase @Inject constructor(
        private val groupListRepository: GroupListRepository,
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread
) : UseCase(threadExecutor, postExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Every filter, including the nullable query, the privacy string and the admin and leader
     * lists, is passed as is to the repository's createTeam; nothing here applies defaults or
     * checks the values.
     */
    fun searchGroups(
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        isPrivate: String?,
        admins: ArrayList<String>?, leaders: ArrayList<String>?
    ): Single<TeamsAndIndividuals> {
        return groupListRepository.createTeam(query, limit, offset, skipAggs, isPrivate, admins, leaders)
    }

    fun executeSearchGroups(
        subscriber: SingleSubscriber<TeamsAndIndividuals>?,
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        isPrivate: String?,
        admins: ArrayList<String>?,
        leaders: ArrayList<String>?
    ) {
        // This chain uses plain calls because searchGroups returns a non-null Single.
        subscription =
                searchGroups(query, limit, offset, skipAggs, isPrivate, admins, leaders)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.scheduler)
                        .subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
