/*
 * Loads the FSP form information as a Single from the FSP registration repository. The load runs
 * on the injected executor, and the FspInfoModel is handed to the caller's SingleSubscriber on the
 * post-execution scheduler. Every call to executeFspFormInformation adds its subscription to a
 * shared CompositeSubscription, which unsubscribe clears along with the base subscription.
 */
package com.galvatro.domain.feature.fspRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.FspInfoModel
import rx.Observable
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class GetFspFormInformationUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val repository: FspRegistrationRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Cancels pending form requests; later requests on this instance still run.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns null when the repository is null, and its Single has no schedulers yet.
     */
    fun getFspFormInformation() = repository?.getFspInfo()

    /**
     * Execute our use case
     */
    fun executeFspFormInformation(singleSubscriber: SingleSubscriber<FspInfoModel>) {
        // A null repository leaves subscription null, so nothing is tracked and the subscriber is
        // never called.
        val subscription = getFspFormInformation()
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.scheduler)
            ?.subscribe(singleSubscriber)
        subscription?.let { subscriptions.add(it) }
    }
}
