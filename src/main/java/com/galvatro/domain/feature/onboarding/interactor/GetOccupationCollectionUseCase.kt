/*
 * Fetches the list of occupations through OnBoardingRepository and delivers it to a caller's
 * SingleSubscriber. Every collaborator is nullable, and a null repository makes the safe-call
 * chain stop before anything is subscribed. Subscriptions go into a composite, and unsubscribe
 * clears it to cancel outstanding loads.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.OccupationCollection

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetOccupationCollectionUseCase @Inject
constructor(
        private val onBoardingRepository: OnBoardingRepository?,
        private val threadExecutor: ThreadExecutor?,
        private val postExecutionThread: PostExecutionThread?) : UseCase(threadExecutor, postExecutionThread) {

    // Holds every subscription made by fetchOccupationCollection.
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // Yields null when the repository is null, and the caller's chain then ends with no
    // subscription.
    private fun getOccupationCollection(): Single<OccupationCollection>? =
            onBoardingRepository?.getOccupations()


    // Does not call super.unsubscribe(), so only the subscriptions this class added are cancelled.
    // The composite remains usable afterwards.
    override fun unsubscribe() {
        subscriptions?.clear()
    }


    // Returns null; occupations are loaded only through fetchOccupationCollection.
    override fun createObservable(): Observable<*>? {
        return null
    }

    // Subscribes on the thread executor and observes on the post-execution scheduler. If the
    // scheduler is null, that null is passed straight to observeOn.
    fun fetchOccupationCollection(subscriber: SingleSubscriber<OccupationCollection>?) {
        val pendingSubscription = getOccupationCollection()
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        // Records the subscription only when the chain produced one, so a null repository or
        // Single leaves the composite unchanged.
        pendingSubscription?.let { subscriptions?.add(it) }
    }
}
