/*
 * Loads teams and individuals for a SearchOption by calling GroupListRepository.getGroupMembers,
 * and hands the TeamsAndIndividuals to a subscriber. execute subscribes on the injected
 * ThreadExecutor and observes on the post-execution scheduler, so the subscriber's callbacks run
 * there. Each Subscription joins a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAssignedTeamsUseCase @Inject constructor(private val mGroupListRepository: GroupListRepository, private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription?

    init {
        compositeSubscription = CompositeSubscription()
    }

    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    fun getAssignedTeams(searchOption: SearchOption): Single<TeamsAndIndividuals> {
        return mGroupListRepository.getGroupMembers(searchOption)
    }

    /**
     * The subscriber takes a nullable TeamsAndIndividuals while getAssignedTeams yields a non-null
     * one; this compiles because Single's subscribe accepts a subscriber of a supertype.
     */
    fun execute(subscriber: SingleSubscriber<TeamsAndIndividuals?>?, searchOption: SearchOption) {
        subscription = getAssignedTeams(searchOption)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
