/*
 * Requests a one-time password for mobile verification through OnBoardingRepository and reports
 * the MobileVerificationResponse to a caller's SingleSubscriber. sendOtp does the repository call
 * on the thread executor, delivers on the post-execution scheduler and tracks the subscription in
 * a composite. unsubscribe clears the composite to drop pending requests.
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

class SendOtpUseCase @Inject
constructor(
        private val onBoardingRepository: OnBoardingRepository?,
        private val threadExecutor: ThreadExecutor?,
        private val postExecutionThread: PostExecutionThread?) : UseCase(threadExecutor, postExecutionThread) {

    // Keeps the subscription of every sendOtp call until unsubscribe clears it.
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // Passes the verification model to the repository as is, and yields null if the repository is
    // null.
    private fun requestOtp(postMobileVerificationModel: PostMobileVerificationModel):
            Single<MobileVerificationResponse>? =
            onBoardingRepository?.sendOtp(postMobileVerificationModel)


    // Cancelling here drops only the delivery to the subscriber. It does not call the base
    // unsubscribe, and the composite stays usable.
    override fun unsubscribe() {
        subscriptions?.clear()
    }


    override fun createObservable(): Observable<*>? {
        return null
    }

    // Every call subscribes again, so calling it twice issues two separate OTP requests.
    fun sendOtp(subscriber: SingleSubscriber<MobileVerificationResponse>?,
                postMobileVerificationModel: PostMobileVerificationModel) {
        val pendingSubscription = requestOtp(postMobileVerificationModel)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        // Adds the subscription only when the chain created one; with a null repository the
        // subscriber gets no callback.
        pendingSubscription?.let { subscriptions?.add(it) }
    }
}
