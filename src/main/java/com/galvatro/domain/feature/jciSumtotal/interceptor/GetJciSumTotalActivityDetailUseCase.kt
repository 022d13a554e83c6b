/*
 * Loads an activity's detail model from the repository for a given base URL, token and activity
 * id. The work runs on the thread executor, and the result reaches the subscriber on the
 * post-execution scheduler. Subscriptions accumulate in one composite, so unsubscribe cancels all
 * in-flight loads.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.JciSumTotalActivityDetail
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Interactor: wraps JciSumTotalRepository.getActivityDetail(...) in RxJava Single.
 */
class GetJciSumTotalActivityDetailUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mJciSumTotalRepository: JciSumTotalRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * One composite per instance, shared by all executeActivityDetail calls.
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? = null

    override fun unsubscribe() {
        // Base teardown runs before the Single subscriptions are cleared.
        super.unsubscribe()
        subscriptions?.clear()
    }

    fun createActivityDetailSingle(
        baseUrl: String?,
        accessToken: String?,
        activityId: String?
    ): Single<JciSumTotalActivityDetail>? {
        return mJciSumTotalRepository.getActivityDetail(baseUrl, accessToken, activityId)
    }

    fun executeActivityDetail(
        subscriber: SingleSubscriber<JciSumTotalActivityDetail>,
        baseUrl: String?,
        accessToken: String?,
        activityId: String?
    ) {
        // subscribeOn moves the repository work to the thread executor and observeOn moves the
        // callback. A null Single skips both, and the subscriber is never notified.
        val s = createActivityDetailSingle(baseUrl, accessToken, activityId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        s?.let { subscriptions?.add(it) }
    }
}
