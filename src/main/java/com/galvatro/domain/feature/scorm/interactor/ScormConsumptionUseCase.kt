/*
 * Fetches a SCORM launch URL for a card from the repository as an RxJava Single, running the work
 * on the thread executor and delivering the result on the post-execution scheduler. Each fetch's
 * subscription goes into one shared CompositeSubscription, so a single unsubscribe() call cancels
 * every pending fetch.
 */
package com.galvatro.domain.feature.scorm.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.scorm.repository.ScormRepository
import com.galvatro.domain.interactor.UseCase

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class ScormConsumptionUseCase @Inject
constructor(private val mScormRepository: ScormRepository,
            private val mThreadExecutor: ThreadExecutor,
            private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {
    private val subscriptions: CompositeSubscription
    private var subscription: Subscription = Subscriptions.empty()

    init {
        this.subscriptions = CompositeSubscription()
    }

    private fun fetchLaunchUrl(cardId: String?): Single<String> {
        return mScormRepository.fetchScormContent(cardId)
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    // clear() unsubscribes and removes the tracked subscriptions but leaves the composite open, so
    // later subscribeLaunchUrl calls are still tracked and cancellable.
    override fun unsubscribe() {
        subscriptions.clear()
    }

    fun subscribeLaunchUrl(subscriber: SingleSubscriber<String>?, cardId: String?) {
        subscription = fetchLaunchUrl(cardId)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.getScheduler())
                .subscribe(subscriber)
        // The field only remembers the latest subscription, so cancellation goes through the
        // composite.
        subscriptions.add(subscription)
    }
}
