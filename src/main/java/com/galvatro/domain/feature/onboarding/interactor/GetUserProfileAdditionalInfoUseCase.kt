/*
 * Loads the user's additional profile information from OnBoardingRepository and passes it to a
 * caller's SingleSubscriber. fetchProfileAdditionalInfo runs the request on the thread executor
 * and delivers on the post-execution scheduler. It keeps the subscription both in a field and in a
 * composite, and unsubscribe clears the composite without calling the base class.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProfileAdditionalInformation

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetUserProfileAdditionalInfoUseCase @Inject
constructor(
        private val onBoardingRepository: OnBoardingRepository?,
        private val threadExecutor: ThreadExecutor?,
        private val postExecutionThread: PostExecutionThread?) : UseCase(threadExecutor, postExecutionThread) {

    // Replaced on every fetch and becomes null when the repository or its Single is null; only the
    // latest request is held here.
    private var pendingSubscription = Subscriptions.empty()
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    private fun getProfileAdditionalInfo(): Single<ProfileAdditionalInformation>? =
            onBoardingRepository?.getProfileAdditionalInfo()

    // Cancels pending profile loads by clearing the composite, which stays open for later fetches.
    override fun unsubscribe() {
        subscriptions?.clear()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    // Each call subscribes anew, so two calls in a row issue two repository requests, and both
    // stay in the composite.
    fun fetchProfileAdditionalInfo(subscriber: SingleSubscriber<ProfileAdditionalInformation>?) {
        pendingSubscription = getProfileAdditionalInfo()
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        // The let block skips the add when the chain returned null.
        pendingSubscription?.let { subscriptions?.add(it) }
    }
}
