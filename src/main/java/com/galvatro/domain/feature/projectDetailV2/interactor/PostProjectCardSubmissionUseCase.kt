/*
 * Submits a URL for a project and returns the resulting ProjectSubmissionDetails through a
 * SingleSubscriber. The repository call runs on threads from the thread executor, and the result
 * is delivered on the post-execution scheduler. unsubscribe cancels every submission this instance
 * has started.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProjectSubmissionDetails

import javax.inject.Inject

import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostProjectCardSubmissionUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mProjectDetailV2Repository: ProjectDetailV2Repository
) :
        UseCase(mThreadExecutor, mPostExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    /**
     * Created once per instance and only ever cleared, not unsubscribed, so the instance keeps
     * accepting new submissions after unsubscribe.
     */
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    fun buildSubmission(projectId: Int, submissionUrl: String?) =
            mProjectDetailV2Repository.getProjectSubmissionDetails(projectId, submissionUrl)

    /**
     * projectId and a possibly null submissionUrl are forwarded without checks. Repeated calls
     * made before a response arrives each start their own request.
     */
    fun executeSubmission(subscriber: SingleSubscriber<ProjectSubmissionDetails?>, projectId: Int, submissionUrl: String?) {
        subscription = buildSubmission(projectId, submissionUrl)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
