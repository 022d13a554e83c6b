/*
 * Reads the user's personal details from the FSP registration repository as a Single. The read
 * runs on the injected executor, and the PersonalDetailsResponse is delivered on the
 * post-execution scheduler. Each executePersonalDetails call adds its subscription to one
 * CompositeSubscription, so repeated calls all stay live until unsubscribe clears them.
 */
package com.galvatro.domain.feature.fspRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PersonalDetailsResponse
import rx.Observable
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class GetPersonalDetailsUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val repository: FspRegistrationRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Also cancels every pending personal-details request; the instance can be reused
     * afterwards.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns null if no repository was injected, and the Single is returned without schedulers.
     */
    fun getPersonalDetails() = repository?.getPersonalDetails()

    /**
     * Execute our use case
     */
    fun executePersonalDetails(singleSubscriber: SingleSubscriber<PersonalDetailsResponse>) {
        // With a null repository the chain yields null, so no request runs and the subscriber
        // never hears back.
        val subscription = getPersonalDetails()
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.scheduler)
            ?.subscribe(singleSubscriber)
        subscription?.let { subscriptions.add(it) }
    }
}
