/*
 * Dismisses an assignment for a content id and user id through the assignment repository, then
 * runs that Single off the caller's thread and delivers the ResponseResult on the post-execution
 * scheduler. runRequest subscribes the given subscriber and keeps the subscription in a composite,
 * so unsubscribe can cancel every pending dismissal at once.
 */
package com.galvatro.domain.feature.assignment.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DismissAssignmentUseCase @Inject constructor(
        private val mAssignmentRepository: AssignmentRepository,
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds only the most recent request's subscription; the composite below is what unsubscribe
     * clears.
     */
    private var subscription = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    /**
     * Runs the base cleanup first, then cancels every request started through runRequest; later
     * runRequest calls on this instance still run.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun requestDismissal(contentId: Int, uid: Int): Single<ResponseResult?>? {
        return mAssignmentRepository.dismissAssignment(contentId, uid)
    }

    fun runRequest(subscriber: SingleSubscriber<ResponseResult?>, contentId: Int, uid: Int) {
        // Subscribing here starts the request; the work runs on mThreadExecutor and the subscriber
        // is called on the post-execution scheduler.
        subscription = requestDismissal(contentId, uid)?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    /**
     * Returns no observable; work in this class is started through runRequest.
     */
    override fun createObservable(): Observable<*>? {
        return null
    }
}
