/*
 * Requests due assignments as a ManagerAssignmentModel from ManagerDashboardRepository and hands
 * the result to a caller's SingleSubscriber. It passes dueAt, a list of state strings and tz to
 * the repository unchanged. execute schedules the work on the injected executor and observes on
 * the post-execution scheduler. It keeps the subscription both in a field and in a
 * CompositeSubscription cleared by unsubscribe.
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

class ManagerAssignmentDetailsUseCase  @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                                           private val repository: ManagerDashboardRepository?) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Points to the most recent request only; earlier ones stay reachable through the composite.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription : CompositeSubscription? = CompositeSubscription()
    override fun createObservable(): Observable<*>? {
          return null
    }
    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }



    fun execute(dueAt: String?, state: ArrayList<String>, tz: String?, subscriber: SingleSubscriber<ManagerAssignmentModel>) {
        this.subscription = getAssignmentDetails(dueAt,state,tz)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(subscriber)
        // Null when no repository was injected; let then skips adding it to the composite.
        this.subscription?.let { compositeSubscription?.add(it) }
    }
    fun getAssignmentDetails(dueAt: String?, state: ArrayList<String>, tz: String?): Single<ManagerAssignmentModel>? {
        return repository?.fetchDueAssignments(dueAt,state,tz)
    }



}
