/*
 * Loads one page of submission details for a project card, passing limit and offset to the
 * repository unchanged. The query runs on the thread executor's threads, and the
 * ProjectSubmissionDetail result reaches the SingleSubscriber on the post-execution scheduler.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProjectSubmissionDetail

import javax.inject.Inject

import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetProjectCardSubmissionsUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Collects every query subscription so that unsubscribe cancels all pages still loading, not
     * just the latest one.
     */
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    fun buildSubmissionsQuery(cardId: Int, limit: Int, offset: Int) =
        mProjectDetailV2Repository.getSubmissionDetailPage(cardId, limit, offset)

    fun executeSubmissionsQuery(
        subscriber: SingleSubscriber<ProjectSubmissionDetail?>,
        cardId: Int, limit: Int, offset: Int
    ) {
        // A call with a new offset starts another request alongside any earlier one, and both stay
        // in the composite until unsubscribe clears it.
        subscription = buildSubmissionsQuery(cardId, limit, offset)?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
