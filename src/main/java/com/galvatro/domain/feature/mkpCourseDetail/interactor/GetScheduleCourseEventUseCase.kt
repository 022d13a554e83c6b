/*
 * Fetches the schedule of events for a course card, as an RxJava Single from the course-detail
 * repository's fetchCourseEventStructure. fetchScheduleCourseEvent gets the Single from
 * buildScheduleSingle. It runs it on the injected executor and delivers the
 * MKPCourseEventStructure on the post-execution scheduler. Subscriptions from every call
 * accumulate in one set, and unsubscribe() cancels any that are still pending.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MKPCourseEventStructure

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetScheduleCourseEventUseCase @Inject
constructor(
    mThreadExecutor: ThreadExecutor,
    mPostExecutionThread: PostExecutionThread,
    mMKPCourseDetailRepository: MKPCourseDetailRepository
) : UseCase(mThreadExecutor, mPostExecutionThread)  {
    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    // The repository is non-null, but the Single it returns may be null.
    private val mkpCourseDetailRepository = mMKPCourseDetailRepository
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    // The base class cleanup comes first, then clear() is applied to every schedule subscription added
    // by earlier calls.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun buildScheduleSingle(cardId: String): Single<MKPCourseEventStructure>? {
        // The same model type that GetEnrolledCourseEventsUseCase gets from fetchCourseEvent is
        // produced here by fetchCourseEventStructure.
        return mkpCourseDetailRepository.fetchCourseEventStructure(cardId)
    }

    fun fetchScheduleCourseEvent(singleSubscriber: SingleSubscriber<MKPCourseEventStructure>, cardId: String) {
        // If buildScheduleSingle returns null, the chain yields null. No work starts and the
        // subscriber is never called.
        val subscription = buildScheduleSingle(cardId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(singleSubscriber)

        // The set keeps the subscription past completion until unsubscribe() clears it.
        subscription?.let { subscriptions.add(it) }
    }

    // Returns no Observable. Schedules are fetched only through fetchScheduleCourseEvent.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
