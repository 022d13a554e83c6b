/*
 * Fetches the course events a card is enrolled in, as an RxJava Single from the course-detail
 * repository's fetchCourseEvent. fetchEnrolledCourseEvents obtains the Single from
 * buildEnrolledEventsSingle. It runs it on the injected executor and hands the
 * MKPCourseEventStructure to the subscriber on the post-execution scheduler. Every call's
 * subscription is added to one set, so unsubscribe() cancels all outstanding fetches together.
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

class GetEnrolledCourseEventsUseCase @Inject
constructor(
    mThreadExecutor: ThreadExecutor,
    mPostExecutionThread: PostExecutionThread,
    mMKPCourseDetailRepository: MKPCourseDetailRepository
) : UseCase(mThreadExecutor, mPostExecutionThread)  {
    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    // The dependencies are non-null, so only the repository's result can make the chain stop
    // early.
    private val mkpCourseDetailRepository = mMKPCourseDetailRepository
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    // The base class releases its own work before clear() is applied to the subscriptions collected
    // here.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun buildEnrolledEventsSingle(cardId: String): Single<MKPCourseEventStructure>? {
        // Uses fetchCourseEvent, while GetScheduleCourseEventUseCase uses
        // fetchCourseEventStructure. Both return the same model type.
        return mkpCourseDetailRepository.fetchCourseEvent(cardId)
    }

    fun fetchEnrolledCourseEvents(singleSubscriber: SingleSubscriber<MKPCourseEventStructure>, cardId: String) {
        // A null Single from the repository ends the chain. The subscriber then receives neither a
        // success nor an error.
        val subscription = buildEnrolledEventsSingle(cardId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(singleSubscriber)

        // Stays in the set after completion until unsubscribe() clears it. The set still accepts
        // new fetches afterwards.
        subscription?.let { subscriptions.add(it) }
    }

    // Returns no Observable. Fetching runs only through fetchEnrolledCourseEvents.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
