/*
 * Sends a reminder request through the dashboard repository as a one-shot RxJava Single.
 * sendReminder gets the Single from buildSendReminderSingle. It runs the repository work on the
 * injected thread executor and delivers the result on the post-execution scheduler. Each resulting
 * subscription is stored so that unsubscribe() can cancel every pending send at once.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class SendReminderUseCase @Inject
constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread)  {

    private val threadExecutor     = mThreadExecutor
    private val postExecutionThread     = mPostExecutionThread

    private val managerDashboardRepository = mManagerDashboardRepository
    // Holds only the subscription from the latest sendReminder call. Earlier calls' subscriptions
    // remain reachable only through subscriptions.
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    // Lets the base class release its own work first, then applies clear() to every reminder
    // subscription collected here.
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    fun sendReminder(param: SendReminderParameter?, subscriber: SingleSubscriber<ResponseResult>) {
        // If the repository is null or returns null, the safe-call chain yields null. Nothing is
        // subscribed and the subscriber gets no callback.
        subscription = buildSendReminderSingle(param)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.scheduler) ?.subscribe(subscriber)

        // Each subscription stays in the set, even after its Single finishes, until unsubscribe()
        // clears it. After clear(), new sends can still be added.
        subscription?.let { subscriptions?.add(it) }

    }

    fun buildSendReminderSingle( param: SendReminderParameter?): Single<ResponseResult>?{
        return managerDashboardRepository?.sendReminder(param)
    }

    // Returns no Observable, so work starts only through sendReminder.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
