/*
 * Fetches the metric info of one project card by id. The repository call runs on the thread
 * executor, and the ProjectCardMetricInfo goes to a SingleSubscriber on the post-execution
 * scheduler. Cancellation goes through unsubscribe, which clears every subscription that
 * executeCardMetric has registered.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProjectCardMetricInfo

import javax.inject.Inject

import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetProjectDetailV2MetricUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // The base class cleanup runs first, then the requests started here are cancelled.
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    fun buildCardMetric(cardId: Int) = mProjectDetailV2Repository.getCardMetrics(cardId)

    fun executeCardMetric(
        subscriber: SingleSubscriber<ProjectCardMetricInfo?>,
        cardId: Int
    ) {
        // The subscriber gets either the metric info through onSuccess or an error through
        // onError, in both cases on the post-execution scheduler.
        subscription = buildCardMetric(cardId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
