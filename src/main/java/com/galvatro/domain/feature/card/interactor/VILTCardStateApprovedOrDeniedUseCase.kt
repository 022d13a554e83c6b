/*
 * Sends a state for a registration, identified by training id and registration id, to the card
 * repository and delivers the resulting RegistrationData to a caller-supplied subscriber.
 * runRequest subscribes immediately, with the repository work on mThreadExecutor and the callback
 * on the post-execution scheduler.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RegistrationData

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VILTCardStateApprovedOrDeniedUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mCardRepository: CardRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds the latest update's subscription; unsubscribe clears only the composite.
     */
    private var subscription = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    /**
     * Cancels every state update started through runRequest; updates started later still run.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns the repository's Single without subscribing or scheduling; runRequest adds both.
     */
    fun updateRegistrationState(trainingId: Int, regId: Int, state: String): Single<RegistrationData>? {
        return mCardRepository.getRegistrationData(trainingId, regId, state)
    }

    fun runRequest(subscriber: SingleSubscriber<RegistrationData>, trainingId: Int, regId: Int, state: String, ) {
        subscription = updateRegistrationState(trainingId, regId, state)?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // Tracking every update in the composite lets unsubscribe stop all of them, not just the
        // latest.
        subscriptions.add(subscription)
    }


    override fun createObservable(): Observable<*>? {
        return null
    }
}
