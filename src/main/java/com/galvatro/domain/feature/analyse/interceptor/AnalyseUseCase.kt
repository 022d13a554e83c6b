/*
 * Requests a RequiredHomeKeyResult from the analyse repository on the thread executor and delivers
 * it to a SingleSubscriber on the post-execution scheduler. Unlike the manager use cases, it keeps
 * no separate subscription field: each subscription is added straight to the
 * CompositeSubscription, which unsubscribe clears. createObservable returns null, so only
 * executeRequiredHomeKey starts work.
 */
package com.galvatro.domain.feature.analyse.interceptor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.analyse.AnalyseRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.RequiredHomeKeyResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class AnalyseUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mAnalyseRepository: AnalyseRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()


    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Clears held subscriptions after the base cleanup; the composite can still accept new
     * requests afterwards.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }


    /**
     * baseUrl and key may be null and are passed to the repository unchanged, together with
     * isWhitelabelApp.
     */
    fun requestRequiredHomeKey(baseUrl: String?, key: String?, isWhitelabelApp: Boolean): Single<RequiredHomeKeyResult>? {
        return mAnalyseRepository.getRequiredHomeKey(baseUrl, key, isWhitelabelApp)
    }


    fun executeRequiredHomeKey(subscriber: SingleSubscriber<RequiredHomeKeyResult>, baseUrl: String?, key: String?, isWhitelabelApp: Boolean) {
        // The chained result goes straight into the composite; with a non-null Single, the
        // subscriber receives success or error on the post-execution scheduler.
        compositeSubscription?.add(this.requestRequiredHomeKey(baseUrl, key, isWhitelabelApp)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.getScheduler())
                ?.subscribe(subscriber)
        )
    }
}
