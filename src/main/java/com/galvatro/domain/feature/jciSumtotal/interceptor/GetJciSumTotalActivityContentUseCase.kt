/*
 * Fetches an activity's content as an InputStream through the repository, subscribing on the
 * thread executor and delivering on the post-execution scheduler. Each executeContent call adds
 * its subscription to one composite, which unsubscribe clears.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository
import com.galvatro.domain.interactor.UseCase
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.InputStream

/**
 * Interactor: wraps JciSumTotalRepository.getActivityContent(...) in RxJava Single.
 */
class GetJciSumTotalActivityContentUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mJciSumTotalRepository: JciSumTotalRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Collects subscriptions from executeContent; it is cleared, not disposed, so the use case can
     * be executed again.
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? = null

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions?.clear()
    }

    fun createContentSingle(
        baseUrl: String?,
        accessToken: String?,
        activityId: String?
    ): Single<InputStream>? {
        return mJciSumTotalRepository.getActivityContent(baseUrl, accessToken, activityId)
    }

    fun executeContent(
        subscriber: SingleSubscriber<InputStream>,
        baseUrl: String?,
        accessToken: String?,
        activityId: String?
    ) {
        // A null Single from the repository leaves s null, so the subscriber gets neither success
        // nor error.
        val s = createContentSingle(baseUrl, accessToken, activityId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // Only a started subscription is tracked, and the composite keeps it until unsubscribe.
        if (s != null) subscriptions?.add(s)
    }
}
