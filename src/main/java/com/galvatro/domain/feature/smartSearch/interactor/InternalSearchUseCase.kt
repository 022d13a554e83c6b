/*
 * Runs an internal smart search through SmartSearchRepository for a base URL and
 * SmartSearchParameter, and yields one SmartSearchItem. Both arguments may be null and are passed
 * unchanged to getInternalSearchItems. execute subscribes on the ThreadExecutor, observes on the
 * PostExecutionThread scheduler and records the Subscription in a composite. Because of that
 * composite, a single unsubscribe call cancels every search that has not yet answered.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class InternalSearchUseCase @Inject constructor(
    private val mSmartSearchRepository: SmartSearchRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun unsubscribe() {
        // clear empties and cancels the composite without closing it, so a search started
        // afterwards is still tracked.
        compositeSubscription?.clear()
    }

    /**
     * Returns null; searches start through execute with their URL and parameter.
     */
    public override fun createObservable(): Observable<*>? = null

    fun searchSmartItems(baseUrl: String?,
                                 smartSearchParameter: SmartSearchParameter?
    ): Single<SmartSearchItem> {
        return mSmartSearchRepository.getInternalSearchItems(baseUrl, smartSearchParameter)
    }

    /**
     * A new search does not cancel a pending one, so with two quick calls both subscribers can
     * still be called back.
     */
    fun execute(useCaseSubscriber: SingleSubscriber<SmartSearchItem>?, baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        val searchSmartIntent =  searchSmartItems(baseUrl, smartSearchParameter)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber)

        // Holds only the most recent search; older ones remain reachable only through the
        // composite.
        subscription = searchSmartIntent

        compositeSubscription?.add(searchSmartIntent)
    }
}
