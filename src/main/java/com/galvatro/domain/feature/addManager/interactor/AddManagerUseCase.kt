/*
 * Runs the repository's add-manager request for a user id on the thread executor and delivers the
 * ResponseResult to a SingleSubscriber on the post-execution scheduler. Each subscription made by
 * executeAddManager goes into a CompositeSubscription, so unsubscribe cancels pending requests
 * along with the base UseCase's own work. createObservable returns null, so the Observable path of
 * UseCase is not used here.
 */
package com.galvatro.domain.feature.addManager.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class AddManagerUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mAddManagerRepository: AddManagerRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Holds only the latest subscription; earlier ones are still reached through
     * compositeSubscription.
     */
    private var subscription: Subscription? = Subscriptions.empty()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear unsubscribes every held subscription but leaves the composite usable, so
        // executeAddManager can be called again after unsubscribe.
        compositeSubscription?.clear()
    }


    fun createAddManagerRequest(userId: Int): Single<ResponseResult>? {
        return mAddManagerRepository.addManager(userId)
    }


    fun executeAddManager(subscriber: SingleSubscriber<ResponseResult>, userId: Int) {
        // If the repository returns null, each safe call short-circuits, subscription becomes null
        // and the subscriber is never called.
        subscription = this.createAddManagerRequest(userId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        subscription?.let { compositeSubscription?.add(it) }
    }
}
