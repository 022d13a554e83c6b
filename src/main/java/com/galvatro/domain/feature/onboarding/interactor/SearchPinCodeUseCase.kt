/*
 * Searches pin codes through OnBoardingRepository, fixed to the country code
 * EdDomainConstant.COUNTRY_CODE_INDIA, and delivers the matches to a caller's SingleSubscriber.
 * searchPinCodes runs the query on the thread executor, delivers on the post-execution scheduler
 * and keeps the subscription in a composite. unsubscribe clears that composite to cancel searches
 * still running.
 */
package com.galvatro.domain.feature.onboarding.interactor

import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PinCodeModel

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SearchPinCodeUseCase @Inject
constructor(
        private val onBoardingRepository: OnBoardingRepository?,
        private val threadExecutor: ThreadExecutor?,
        private val postExecutionThread: PostExecutionThread?) : UseCase(threadExecutor, postExecutionThread) {

    // Collects one subscription per search; a new search does not cancel the previous one.
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // The country is always the India constant; callers choose only the pin code text and the
    // paging window.
    private fun getPinCodes(pinCode: String,
                            limit: Int,
                            offset: Int): Single<List<PinCodeModel>>? =
            onBoardingRepository?.searchPinCodes(EdDomainConstant.COUNTRY_CODE_INDIA,
                    pinCode, limit, offset)


    // Clears only this class's composite, leaving it usable for further searches; the base
    // unsubscribe is not called.
    override fun unsubscribe() {
        subscriptions?.clear()
    }


    // Returns null; searches run only through searchPinCodes.
    override fun createObservable(): Observable<*>? {
        return null
    }

    // limit and offset are forwarded unchanged. For example, limit 10 with offset 0 and then with
    // offset 10 requests two consecutive windows of ten results.
    fun searchPinCodes(subscriber: SingleSubscriber<List<PinCodeModel>>?,
                       pinCode: String, limit: Int, offset: Int) {
        val pendingSubscription = getPinCodes(pinCode, limit, offset)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
        subscriptions?.add(pendingSubscription)
    }
}
