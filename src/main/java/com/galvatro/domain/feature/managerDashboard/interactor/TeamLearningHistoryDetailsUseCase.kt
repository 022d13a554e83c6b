/*
 * Loads a team's assignment history for a date range through the dashboard repository as an RxJava
 * Single. fetchAssignments builds the Single through buildAssignmentSingle and subscribes it on
 * the injected thread executor. It delivers the ManagerAssignmentModel on the post-execution
 * scheduler. Each call's subscription is kept in a shared set, so one unsubscribe() cancels all
 * fetches still in flight. Calls may overlap, and each caller's subscriber gets only its own
 * result.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerAssignmentModel

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class TeamLearningHistoryDetailsUseCase @Inject
constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread)  {

    private val threadExecutor     = mThreadExecutor
    private val postExecutionThread     = mPostExecutionThread

    private val managerDashboardRepository = mManagerDashboardRepository
    // Only the most recent fetch's subscription is referenced here. It is overwritten on each
    // call.
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // The base class cleanup runs before clear() is applied to the collected fetch subscriptions.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    // Arguments pass through unchanged. The repository accepts a nullable state and dateScope, so
    // the non-null types here are stricter than the repository requires.
    fun buildAssignmentSingle(startDate: String?, endDate: String?, state: ArrayList<String>, dateScope: String, tz: String?): Single<ManagerAssignmentModel>? {
        return managerDashboardRepository?.fetchAssignments(startDate , endDate, state,dateScope, tz)
    }

    fun fetchAssignments(startDate: String?, endDate: String?, state: ArrayList<String>, dateScope: String, tz: String?, subscriber: SingleSubscriber<ManagerAssignmentModel>) {
        // A null repository or a null Single ends the chain early. No work runs, nothing is added
        // to the set and the subscriber is never called.
        subscription = buildAssignmentSingle( startDate, endDate, state, dateScope, tz)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler) ?.subscribe(subscriber)

        // Finished subscriptions are not removed on their own. They stay in the set until
        // unsubscribe() clears it.
        subscription?.let { subscriptions?.add(it) }

    }

    // Supplies no Observable. Work is started only by fetchAssignments.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
