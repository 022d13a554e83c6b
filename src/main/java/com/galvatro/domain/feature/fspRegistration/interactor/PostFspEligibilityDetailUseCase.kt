/*
 * Sends the given eligibility details to the FSP registration repository and receives an
 * FspEligibilityResponse, the same type the eligibility read returns. The send is a Single
 * subscribed on the injected executor and observed on the post-execution scheduler. Each post's
 * subscription joins a shared CompositeSubscription.
 */
package com.galvatro.domain.feature.fspRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import rx.Observable
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class PostFspEligibilityDetailUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val repository: FspRegistrationRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Clears the base subscription and every pending eligibility post, so their responses are
     * dropped, while the composite stays usable for later posts.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Passes the details straight to the repository, and yields null when the repository is null.
     */
    fun postFspEligibilityDetail(fspEligibilityDetails: PostFspEligibilityDetails) =
        repository?.postFspEligibility(
            fspEligibilityDetails
        )

    /**
     * Execute our use case
     */
    fun executePostFspEligibilityDetail(
        singleSubscriber: SingleSubscriber<FspEligibilityResponse>,
        fspEligibilityDetails: PostFspEligibilityDetails
    ) {
        // If the repository is null, the post is never sent and the subscriber gets no success or
        // error callback.
        val subscription = postFspEligibilityDetail(
            fspEligibilityDetails
        )
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.scheduler)
            ?.subscribe(singleSubscriber)
        subscription?.let { subscriptions.add(it) }
    }
}
