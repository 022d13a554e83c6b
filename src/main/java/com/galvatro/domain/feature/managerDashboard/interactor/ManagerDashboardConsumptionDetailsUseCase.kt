/*
 * Fetches ManagerDashboardConsumption data from ManagerDashboardRepository for a given
 * ManagerDashboardConsumptionParameter and hands it to a caller's SingleSubscriber. execute takes
 * the same parameter type as the assignment-tab use case but calls fetchDashboardConsumption
 * instead. The Single runs on the injected executor and its result arrives on the post-execution
 * scheduler. Each subscription goes into a CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ManagerDashboardConsumptionDetailsUseCase  @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                                                     private val repository: ManagerDashboardRepository?) : UseCase(threadExecutor, postExecutionThread) {

    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription : CompositeSubscription? = CompositeSubscription()
    /**
     * No Observable is built here; execute creates its own Single instead.
     */
    override fun createObservable(): Observable<*>? {
          return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() cancels pending requests yet leaves the composite reusable for later execute
        // calls.
        compositeSubscription?.clear()
    }

    fun execute(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?, subscriber: SingleSubscriber<ManagerDashboardConsumption>) {
        this.subscription = getConsumptionDetails(managerDashboardConsumptionParameter)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(subscriber)
        // Skipped when getConsumptionDetails returned null because no repository was injected.
        this.subscription?.let { compositeSubscription?.add(it) }
    }
    fun getConsumptionDetails(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>? {
        return repository?.fetchDashboardConsumption(managerDashboardConsumptionParameter)
    }

}
