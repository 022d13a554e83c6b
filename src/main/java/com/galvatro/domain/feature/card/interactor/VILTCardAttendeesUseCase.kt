/*
 * Fetches one page of attendees for a training id through the card repository and delivers
 * AttendeesData to a caller-supplied subscriber. fetchAttendees builds the Single; runRequest
 * subscribes to it with the repository work on mThreadExecutor and the callback on the
 * post-execution scheduler. Each fetch's subscription joins a composite, which unsubscribe clears
 * to stop pending fetches.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AttendeesData

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VILTCardAttendeesUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mCardRepository: CardRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Replaced on each runRequest, so it refers only to the most recent fetch.
     */
    private var subscription = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    /**
     * Cancels all attendee fetches; fetches started later on this instance still run.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun fetchAttendees(trainingId: Int, limit: Int, offset: Int): Single<AttendeesData>? {
        return mCardRepository.getAttendeesData(trainingId, limit, offset)
    }

    fun runRequest(
        subscriber: SingleSubscriber<AttendeesData>,
        trainingId: Int,
        limit: Int,
        offset: Int
    ) {
        // Subscribing here starts the fetch immediately, so calling runRequest twice starts two
        // independent fetches.
        subscription = fetchAttendees(trainingId, limit, offset)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }


    override fun createObservable(): Observable<*>? {
        return null
    }
}
