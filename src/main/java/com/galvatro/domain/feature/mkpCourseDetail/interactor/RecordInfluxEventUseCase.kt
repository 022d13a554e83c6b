/*
 * Records an event about a course card by posting it through the course-detail repository's
 * postCourseEvent. The post comes back as an RxJava Single of ResponseResult. recordInfluxEvent
 * builds that Single via buildRecordInfluxSingle. It subscribes on the injected executor and
 * reports the outcome on the post-execution scheduler. Every post's subscription is gathered in
 * one set, so unsubscribe() cancels any posts still in progress.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RecordInfluxEventUseCase @Inject
constructor(
    mThreadExecutor: ThreadExecutor,
    mPostExecutionThread: PostExecutionThread,
    mMKPCourseDetailRepository: MKPCourseDetailRepository
) : UseCase(mThreadExecutor, mPostExecutionThread)  {
    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    // The dependencies are non-null, so only the repository's returned Single can be null.
    private val mkpCourseDetailRepository = mMKPCourseDetailRepository
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    // The base class releases its work first, then clear() is applied to every post subscription
    // collected here.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun buildRecordInfluxSingle(cardId: String, eventSKU: String, influxEvent: InfluxEvent): Single<ResponseResult>? {
        // Passes the card id, event SKU and InfluxEvent to the repository unchanged.
        return mkpCourseDetailRepository.postCourseEvent(cardId, eventSKU, influxEvent)
    }

    fun recordInfluxEvent(singleSubscriber: SingleSubscriber<ResponseResult>,
                          cardId: String, eventSKU: String, influxEvent: InfluxEvent) {
        // A null Single stops the chain. The event is not sent, nothing is tracked and the
        // subscriber receives no result.
        val subscription = buildRecordInfluxSingle(cardId, eventSKU, influxEvent)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)
            ?.subscribe(singleSubscriber)

        // The subscription stays in the set after the post completes until unsubscribe() clears
        // it. New posts can be added after clearing.
        subscription?.let { subscriptions.add(it) }
    }

    // Returns no Observable. Events are recorded only through recordInfluxEvent.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
