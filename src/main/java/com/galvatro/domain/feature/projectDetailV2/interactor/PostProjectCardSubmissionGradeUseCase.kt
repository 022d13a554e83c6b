/*
 * Sends a grade for one submission to the repository and reports the ResponseResult to a
 * SingleSubscriber. The call is subscribed on the thread executor's scheduler and observed on the
 * post-execution scheduler. Each call's subscription joins a composite that unsubscribe clears in
 * one step.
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

class PostProjectCardSubmissionGradeUseCase @Inject constructor(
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
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    /**
     * grade is nullable and passes to the repository unchanged, with no checks here.
     */
    fun buildGradeSubmission(submissionId: Int, grade: String?) =
        mProjectDetailV2Repository.gradeSubmission(submissionId, grade)

    /**
     * Two quick grade calls for the same submission make two independent requests, and nothing
     * here removes duplicates or orders their results.
     */
    fun executeGradeSubmission(
        subscriber: SingleSubscriber<ResponseResult?>,
        submissionId: Int, grade: String?
    ) {
        subscription = buildGradeSubmission(submissionId, grade)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
