/*
 * Stores a SmartSearchParameter as a recent search through SearchRepository.saveRecentSearch, and
 * reports the Boolean result once. execute runs the save on the ThreadExecutor and returns the
 * result to the subscriber on the PostExecutionThread scheduler. The Subscription is added to a
 * composite that unsubscribe clears. Clearing it cancels delivery for any save still pending.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SmartSearchParameter

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class SaveRecentSearchV3UseCase @Inject constructor(
    private val mSearchRepository: SearchRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Returns null, so saving is started only with a parameter through execute.
     */
    public override fun createObservable(): Observable<*>? = null

    override fun unsubscribe() {
        // Uses clear, so the composite can still accept saves started later.
        compositeSubscription?.clear()
    }

    fun saveRecentSearch(smartSearchParameter: SmartSearchParameter?): Single<Boolean> {
        return mSearchRepository.saveRecentSearch(smartSearchParameter)
    }

    /**
     * A null parameter is passed to the repository unchanged.
     */
    fun execute(useCaseSubscriber: SingleSubscriber<Boolean>?, smartSearchParameter: SmartSearchParameter?) {
        val recentSearch = saveRecentSearch(smartSearchParameter)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber)

        // Keeps the latest save, while all saves stay cancellable through the composite.
        subscription = recentSearch
        compositeSubscription?.add(recentSearch)
    }
}
