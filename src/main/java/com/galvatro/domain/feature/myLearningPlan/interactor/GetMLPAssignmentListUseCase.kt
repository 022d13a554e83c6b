/*
 * Loads a page of learning-plan assignments from MyLearningPlanRepository and delivers it to a
 * caller's SingleSubscriber. fetchAssignments builds the repository Single through
 * getAssignmentCollection, runs it on the injected thread executor, and moves the result to the
 * post-execution scheduler. It keeps each subscription in a shared composite so that unsubscribe
 * can cancel every request still in flight. getAssignmentCollection can also be called on its own
 * to get the raw Single with no schedulers applied.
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

class GetMLPAssignmentListUseCase @Inject
constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val repository: MyLearningPlanRepository
) : UseCase(threadExecutor, postExecutionThread) {

    // Gets one entry per fetchAssignments call. Starting a new fetch does not cancel earlier ones,
    // so overlapping requests can all reach their subscribers.
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    fun getAssignmentCollection(limit: Int, offset: Int,
                                pullToRefresh: Boolean, states: ArrayList<String>?,
                                yearFilter: String?, query: String?,
                                orderBy: String?, sortBy: String?,
                                mlpPeriod: String?): Single<AssignmentCollection>? =
            repository.getAssignments(limit, offset, pullToRefresh, states,
                    yearFilter, query, orderBy, sortBy, mlpPeriod)

    // clear() unsubscribes every held request but leaves the composite usable, which unsubscribe()
    // on the composite would not, so fetches made after this are still tracked.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    // Returns null, so this use case does its work only through fetchAssignments.
    override fun createObservable(): Observable<*>? {
        return null
    }

    fun fetchAssignments(subscriber: SingleSubscriber<AssignmentCollection>, limit: Int,
                         offset: Int, pullToRefresh: Boolean, states: ArrayList<String>?,
                         yearFilter: String?, query: String?,
                         orderBy: String?, sortBy: String?, mlpPeriod: String?) {
        // Arguments reach the repository unchanged. For example, limit 20 and offset 40 are sent
        // as-is, and any page arithmetic is the caller's job. If the repository returns null, the
        // safe-call chain yields null and the subscriber gets no callback.
        val pendingSubscription = getAssignmentCollection(limit,
                offset, pullToRefresh, states,
                yearFilter, query, orderBy, sortBy, mlpPeriod)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        // Adds the subscription only when one was created, so a null chain leaves the composite
        // untouched.
        pendingSubscription?.let { subscriptions?.add(it) }
    }
}
