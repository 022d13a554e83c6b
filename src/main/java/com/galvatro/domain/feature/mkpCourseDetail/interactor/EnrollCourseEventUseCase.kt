/*
 * Enrolls in a course event by requesting its key from the course-detail repository as an RxJava
 * Single. enrollCourseEvent builds that Single through buildEnrollSingle. It runs the repository
 * work on the injected executor and delivers the String key on the post-execution scheduler. Every
 * subscription is collected so that unsubscribe() can cancel pending enrollments together.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.interactor.UseCase

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class EnrollCourseEventUseCase @Inject
constructor(
    mThreadExecutor: ThreadExecutor,
    mPostExecutionThread: PostExecutionThread,
    mMKPCourseDetailRepository: MKPCourseDetailRepository
) : UseCase(mThreadExecutor, mPostExecutionThread)  {
    // The dependencies are non-null here, so the only value that can be null is the repository's
    // returned Single.
    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val mkpCourseDetailRepository = mMKPCourseDetailRepository
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    // The base class cleanup runs first, then clear() is applied to each enroll subscription gathered
    // so far.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun buildEnrollSingle(cardId: String, eventSKU: String): Single<String>? {
        return mkpCourseDetailRepository.getCourseEventKey(cardId, eventSKU)
    }

    fun enrollCourseEvent(singleSubscriber: SingleSubscriber<String>, cardId: String, eventSKU: String) {
        // When getCourseEventKey returns null, the chain yields null. The subscriber is never
        // called and nothing is tracked.
        val subscription = buildEnrollSingle(cardId, eventSKU)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(singleSubscriber)

        // The subscription stays tracked until unsubscribe() clears the set, even after the key
        // arrives.
        if (subscription != null) subscriptions.add(subscription)
    }

    // Returns no Observable. Enrollment runs only through enrollCourseEvent.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
