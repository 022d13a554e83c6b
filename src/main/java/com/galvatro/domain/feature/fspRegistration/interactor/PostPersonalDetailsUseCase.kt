/*
 * Posts the given personal details to the FSP registration repository and returns the
 * PostPersonalDetailsResponse through the caller's SingleSubscriber. The Single is subscribed on
 * the injected executor, so the network work runs there, and it is observed on the post-execution
 * scheduler. Each post's subscription is kept in a shared CompositeSubscription so that
 * unsubscribe can cancel them all.
 */
package com.galvatro.domain.feature.fspRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PostPersonalDetailsResponse
import rx.Observable
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class PostPersonalDetailsUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val repository: FspRegistrationRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Cancels pending posts, so their responses are dropped; later posts on this instance still
     * run.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Hands the details unchanged to the repository, and yields null when the repository is null.
     */
    fun postPersonalDetails(personalDetails: PersonalDetails) =
        repository?.postPersonalDetails(
            personalDetails
        )

    /**
     * Execute our use case
     */
    fun executePostPersonalDetails(
        singleSubscriber: SingleSubscriber<PostPersonalDetailsResponse>,
        personalDetails: PersonalDetails
    ) {
        // With a null repository nothing is posted, subscription stays null, and the subscriber is
        // never notified.
        val subscription = postPersonalDetails(
            personalDetails
        )
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.scheduler)
            ?.subscribe(singleSubscriber)
        subscription?.let { subscriptions.add(it) }
    }
}
