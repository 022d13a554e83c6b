/*
 * Fetches a ManagerAssignmentModel for the assignment tab from ManagerDashboardRepository, using a
 * ManagerDashboardConsumptionParameter, and delivers it to a caller's SingleSubscriber. execute
 * schedules the repository Single on the injected executor and observes on the post-execution
 * scheduler. It records the subscription in a field and in a CompositeSubscription. unsubscribe
 * runs the base cleanup and then clears the composite, cancelling every request it holds.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ManagerDashboardAssignmentTabAssignementsDetailsUseCase  @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                                           private val repository: ManagerDashboardRepository?) : UseCase(threadExecutor, postExecutionThread) {

    /**
     * Reassigned on every call, so it tracks only the newest request.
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



    /**
     * The parameter may be null and is passed on unchanged; what a null means is left to the
     * repository.
     */
    fun execute(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?, subscriber: SingleSubscriber<ManagerAssignmentModel>) {
        this.subscription = getAssignmentTabDetails(managerDashboardConsumptionParameter)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(subscriber)
        this.subscription?.let { compositeSubscription?.add(it) }
    }
    fun getAssignmentTabDetails(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>? {
        return repository?.fetchManagerAssignments(managerDashboardConsumptionParameter)
    }
}
