/*
 * Sends a badge identifier through the user repository's submitToken call and hands the single
 * ResponseResult to the caller's subscriber. The repository work runs on the injected thread
 * executor, and the result arrives on the post-execution scheduler. Each subscription is stored in
 * a composite so that unsubscribe can cancel all of them at once.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * AnalyticsShareBadgeUseCase is a use case class used to track a shared badge
 * */

class AnalyticsShareBadgeUseCase @Inject
constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mUserRepository: UserRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    // Returns whatever submitToken gives back; if that is null, the safe-call chain in
    // subscribeBadge subscribes nothing.
    fun fetchBadge(badgeIdentifier: String?): Single<ResponseResult>? = mUserRepository.submitToken(badgeIdentifier)

    fun subscribeBadge(subscriber: SingleSubscriber<ResponseResult>, badgeIdentifier: String?) {
        // The order matters: subscribeOn moves the repository work onto the executor, and
        // observeOn then delivers success or error on the post-execution scheduler.
        subscription = fetchBadge(badgeIdentifier)?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)

        compositeSubscription?.add(subscription)
    }

    // Returns null, so the work is started only through subscribeBadge.
    override fun createObservable(): Observable<*>? {
        return null
    }

    // Runs the base class cleanup first, then clears the composite, which unsubscribes every held
    // subscription and leaves the composite usable for later calls.
    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

}
