/*
 * Fetches a Filestack for a given URL from the card repository as an RxJava Single. The request
 * runs on the injected thread executor, and the result is delivered on the post-execution thread's
 * scheduler. Each executeFileStack call adds its subscription to one shared CompositeSubscription.
 * Several requests can therefore be in flight at once, and unsubscribe cancels all of them
 * together.
 */
package com.galvatro.domain.feature.fspRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Filestack
import rx.Observable
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class GetFileStackUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val repository: CardRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Cancels the base subscription and every request started by executeFileStack; later
     * requests on this instance still run.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Returns null when no repository was injected, and the Single it returns has no schedulers
     * applied yet.
     */
    fun getFileStack(fileStackUrl: String) = repository?.getFilestack(fileStackUrl)

    /**
     * Execute our use case
     */
    fun executeFileStack(singleSubscriber: SingleSubscriber<Filestack>, fileStackUrl: String) {
        // If the repository is null, the safe-call chain yields null, nothing runs, and the
        // subscriber gets neither success nor error.
        val subscription = getFileStack(fileStackUrl)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.scheduler)
            ?.subscribe(singleSubscriber)
        subscription?.let { subscriptions.add(it) }
    }
}
