/*
 * Loads completed learning-plan assignments from MyLearningPlanRepository and hands them to a
 * caller's SingleSubscriber. Unlike the open-assignment query, it filters by one state string plus
 * a list of card types and has no ordering arguments. fetchCompletedAssignments puts the
 * repository call on the thread executor, delivers on the post-execution scheduler and records the
 * subscription, so that unsubscribe can cancel pending loads.
 */
package com.galvatro.domain.feature.myLearningPlan.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AssignmentCollection

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetMLPCompletedAssignmentListUseCase @Inject
constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val repository: MyLearningPlanRepository
) : UseCase(threadExecutor, postExecutionThread) {

    // Accumulates every subscription from fetchCompletedAssignments until unsubscribe clears them.
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // Forwards all filters to the repository untouched. A null state, query or cardTypes is passed
    // through as null, not replaced.
    fun getCompletedAssignmentCollection(limit: Int, offset: Int,
                                        pullToRefresh: Boolean, state: String?,
                                        yearFilter: String?, query: String?,
                                        cardTypes: ArrayList<String>?): Single<AssignmentCollection>? =
            repository.getCompletedAssignments(limit, offset, pullToRefresh,
                    state, yearFilter, query, cardTypes)

    // Runs the base cleanup first, then clears this class's composite. The composite stays
    // reusable for later fetches.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    // Always returns null; loading goes through fetchCompletedAssignments instead.
    override fun createObservable(): Observable<*>? {
        return null
    }

    fun fetchCompletedAssignments(subscriber: SingleSubscriber<AssignmentCollection>, limit: Int,
                                  offset: Int, pullToRefresh: Boolean, state: String?,
                                  yearFilter: String?, query: String?,
                                  cardTypes: ArrayList<String>?) {
        // subscribeOn picks the executor thread for the repository work, and observeOn makes the
        // subscriber's onSuccess or onError run on the post-execution scheduler.
        val pendingSubscription = getCompletedAssignmentCollection(limit,
                offset, pullToRefresh, state, yearFilter, query, cardTypes)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        // Guards against a null repository Single, in which case nothing is subscribed and the
        // subscriber is never called.
        if (pendingSubscription != null) subscriptions?.add(pendingSubscription)
    }
}
