/*
 * Asks NotificationRepository to unsubscribe from all notifications at a given url and reports the
 * ResponseResult to a caller's SingleSubscriber. executeUnsubscribeAll runs the request on the
 * thread executor and delivers on the post-execution scheduler. It stores the subscription both in
 * a field and in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.notification.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.notification.repository.NotificationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UnsubscribeAllNotificationUseCase @Inject
constructor(private val notificationRepository: NotificationRepository,
            private val threadExecutor: ThreadExecutor,
            private val postExecutionThread: PostExecutionThread) : UseCase(threadExecutor, postExecutionThread) {

    // Starts empty and is overwritten by each executeUnsubscribeAll call, so it holds only the
    // latest request, while the composite holds all of them until cleared.
    private var pendingSubscription = Subscriptions.empty()
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // Cancels any request still pending after the base cleanup. Because clear() leaves the
    // composite open, executeUnsubscribeAll can be called again later.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    // The url goes to the repository as given; this class neither builds nor checks it.
    fun unsubscribeAll(url: String): Single<ResponseResult>? =
            notificationRepository.unsubscribeAllNotifications(url)

    fun executeUnsubscribeAll(subscriber: SingleSubscriber<ResponseResult>, url: String) {
        // The repository call starts on the executor only when subscribe runs, so nothing is sent
        // until executeUnsubscribeAll is called.
        pendingSubscription = unsubscribeAll(url)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        subscriptions?.add(pendingSubscription)
    }

    override fun createObservable(): Observable<*>? {
        return null
    }
}
