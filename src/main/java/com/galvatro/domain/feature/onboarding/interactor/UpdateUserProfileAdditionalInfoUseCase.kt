/*
 * Saves a profile's additional information through the onboarding repository as an RxJava Single.
 * The work runs on the injected thread executor and the result is delivered on the post-execution
 * scheduler. Each subscription it starts goes into a composite, so unsubscribe can cancel it. All
 * dependencies are nullable.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UpdateUserProfileAdditionalInfoUseCase @Inject constructor(
    private val onBoardingRepository: OnBoardingRepository?,
    private val threadExecutor : ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?) : UseCase(threadExecutor,postExecutionThread) {
    /**
     * Holds only the subscription from the latest call; each call overwrites it, while the
     * composite keeps them all.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    private fun createUpdateSingle(additionalInformation: PostProfileAdditionalInformation): Single<ResponseResult>? {
        return onBoardingRepository?.saveProfileAdditionalInfo(additionalInformation)
    }

    override fun unsubscribe() {
        // clear unsubscribes every subscription added so far but leaves the composite open, so
        // later update calls can still add to it.
        subscriptions?.clear()
    }

    fun updateProfileAdditionalInfo(singleSubscriber: SingleSubscriber<ResponseResult>?,additionalInformation: PostProfileAdditionalInformation) {
        subscription = createUpdateSingle(additionalInformation)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(singleSubscriber)
            .also { subscriptions?.add(it) }
    }

    override fun createObservable(): Observable<*>? {
        return null
    }
}
