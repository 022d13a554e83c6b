/*
 * Runs the repository's access-token request on the thread executor and delivers the result to a
 * caller-supplied subscriber on the post-execution scheduler. executeAccessToken builds the
 * Single, schedules it and subscribes it. It then keeps the subscription in a shared composite, so
 * unsubscribe can cancel every pending request at once.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Interactor: wraps JciSumTotalRepository.requestAccessToken(...) in RxJava Single.
 */
class GetJciSumTotalAccessTokenUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mJciSumTotalRepository: JciSumTotalRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    /**
     * Holds every subscription started by executeAccessToken until unsubscribe clears it.
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    /**
     * No Observable is built; work runs through the Single-based methods below.
     */
    override fun createObservable(): Observable<*>? = null

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() cancels the pending requests but leaves the composite usable for later calls.
        subscriptions?.clear()
    }

    fun createAccessTokenSingle(
        baseUrl: String?,
        clientId: String?,
        redirectUri: String?,
        code: String?,
        grantType: String?,
        clientSecret: String
    ): Single<JciSumTotalAccessTokenInfo>? {
        return mJciSumTotalRepository.requestAccessToken(baseUrl, clientId, redirectUri, code, grantType, clientSecret)
    }

    fun executeAccessToken(
        subscriber: SingleSubscriber<JciSumTotalAccessTokenInfo>,
        baseUrl: String?,
        clientId: String?,
        redirectUri: String?,
        code: String?,
        grantType: String?,
        clientSecret: String
    ) {
        // If the repository returns null, the chain short-circuits, nothing subscribes and the
        // subscriber is never called.
        val s = createAccessTokenSingle(baseUrl, clientId, redirectUri, code, grantType, clientSecret)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        s?.let { subscriptions?.add(it) }
    }
}
