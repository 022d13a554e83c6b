/*
 * Sends a registration request for a training id with a state string to the card repository and
 * delivers the RegisterUserForVILT result to a caller-supplied subscriber. runRequest subscribes
 * right away, running the repository work on mThreadExecutor and the callback on the
 * post-execution scheduler, and keeps the subscription so unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RegisterUserForVILT

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VILTCardRegistrationUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mCardRepository: CardRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    /**
     * Clears the composite after the base cleanup, and registrations started afterwards are still
     * tracked.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun registerForVilt(
        trainingId: Int,
        state: String
    ): Single<RegisterUserForVILT>? {
        return mCardRepository.registerUserForVILT(trainingId, state)
    }

    fun runRequest(
        subscriber: SingleSubscriber<RegisterUserForVILT>,
        trainingId: Int,
        state: String
    ) {
        subscription = registerForVilt(trainingId, state)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // Only a non-null subscription is added, so when no Single comes back nothing is tracked
        // and the subscriber is never called.
        subscription?.let { subscriptions.add(it) }
    }


    override fun createObservable(): Observable<*>? {
        return null
    }
}
