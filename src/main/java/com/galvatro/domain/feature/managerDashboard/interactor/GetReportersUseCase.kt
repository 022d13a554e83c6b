/*
 * Fetches Reporters from ManagerDashboardRepository and delivers them to a caller's
 * SingleSubscriber. execute subscribes on the injected executor and observes on the post-execution
 * scheduler. It then records the subscription both in a single field and in a
 * CompositeSubscription. unsubscribe clears only the composite, which cancels every request added
 * to it.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Reporters
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetReportersUseCase @Inject constructor(private val threadExecutor: ThreadExecutor?, private val postExecutionThread: PostExecutionThread?,
                                              private val repository: ManagerDashboardRepository?) : UseCase(threadExecutor, postExecutionThread) {
    /**
     * Starts as an empty subscription and is overwritten by each execute call, so it refers only
     * to the latest request.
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

    fun execute(subscriber: SingleSubscriber<Reporters>) {
        this.subscription = getReporters()
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.scheduler)
                ?.subscribe(subscriber)
        // Null when no repository was injected; let then skips adding it to the composite.
        this.subscription?.let { compositeSubscription?.add(it) }
    }


    fun getReporters(): Single<Reporters>? {
        return repository?.fetchReporters()
    }
}
