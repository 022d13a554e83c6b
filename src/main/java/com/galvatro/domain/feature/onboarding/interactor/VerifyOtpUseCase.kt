/*
 * Verifies a mobile one-time password by passing the verification model to the onboarding
 * repository as an RxJava Single. verifyOtp subscribes on a scheduler built from the injected
 * thread executor and observes on the post-execution scheduler. It keeps the subscription in a
 * composite that unsubscribe clears. createObservable supplies no Observable.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PostMobileVerificationModel

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class VerifyOtpUseCase @Inject constructor(
    private val onBoardingRepository: OnBoardingRepository?,
    private val threadExecutor : ThreadExecutor?,
    private val postExecutionThread: PostExecutionThread?) : UseCase(threadExecutor,postExecutionThread ) {
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    private fun createVerifySingle(postMobileVerificationModel: PostMobileVerificationModel): Single<MobileVerificationResponse>? {
        return onBoardingRepository?.verifyOtp(postMobileVerificationModel)
    }

    override fun unsubscribe() {
        // Clears the composite rather than unsubscribing it, so the same instance can verify again
        // after being cancelled.
        subscriptions?.clear()
    }

    fun verifyOtp(singleSubscriber: SingleSubscriber<MobileVerificationResponse>?, postMobileVerificationModel: PostMobileVerificationModel) {
        // A null repository short-circuits the whole chain, so nothing is subscribed or added to
        // the composite.
        createVerifySingle(postMobileVerificationModel)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(singleSubscriber)
            ?.let { subscriptions?.add(it) }
    }

    /**
     * Returns null; in this class the work is started only through verifyOtp.
     */
    override fun createObservable(): Observable<*>? {
        return null
    }
}
