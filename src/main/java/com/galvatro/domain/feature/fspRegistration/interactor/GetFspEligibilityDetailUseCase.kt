/*
 * Requests FSP eligibility details, which take no input, from the FSP registration repository as a
 * Single. The request is subscribed on the injected executor, and the FspEligibilityResponse is
 * delivered on the post-execution scheduler. Subscriptions from executeFspEligibilityDetail
 * collect in a shared CompositeSubscription, so overlapping calls each deliver separately until
 * unsubscribe clears them.
 */
package com.galvatro.domain.feature.fspRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.FspEligibilityResponse
import rx.Observable
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class GetFspEligibilityDetailUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val repository: FspRegistrationRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Also cancels every pending eligibility request; this instance can still start new ones.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns null when no repository was injected, and the Single it returns has no schedulers
     * applied.
     */
    fun getFspEligibilityDetail() = repository?.getFspEligibility()

    /**
     * Execute our use case
     */
    fun executeFspEligibilityDetail(singleSubscriber: SingleSubscriber<FspEligibilityResponse>) {
        // With a null repository, nothing is subscribed and the subscriber receives no callback at
        // all.
        val subscription = getFspEligibilityDetail()
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.scheduler)
            ?.subscribe(singleSubscriber)
        subscription?.let { subscriptions.add(it) }
    }
}
