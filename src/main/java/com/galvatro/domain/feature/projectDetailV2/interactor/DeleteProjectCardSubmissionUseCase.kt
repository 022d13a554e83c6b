/*
 * Deletes a project-card submission by id through the repository. The request runs on the thread
 * executor's threads, and the ResponseResult reaches the caller's SingleSubscriber on the
 * post-execution scheduler. Each execute call adds its subscription to a shared composite, so
 * unsubscribe cancels every request still pending.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DeleteProjectCardSubmissionUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Holds only the most recent request; earlier ones stay reachable only through the composite.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * clear() unsubscribes the tracked requests but leaves the composite usable, so the use case
     * can execute again afterwards.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    fun buildDeleteSubmission(submissionId: Int) = mProjectDetailV2Repository.deleteSubmission(submissionId)

    fun executeDeleteSubmission(subscriber: SingleSubscriber<ResponseResult?>, submissionId: Int) {
        subscription = buildDeleteSubmission(submissionId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
