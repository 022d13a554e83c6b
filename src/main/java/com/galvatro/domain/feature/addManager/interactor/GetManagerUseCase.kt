/*
 * Fetches the manager from the repository on the thread executor and hands the ManagerModel to a
 * SingleSubscriber on the post-execution scheduler. Every started request is kept in a
 * CompositeSubscription, which unsubscribe clears after the base class has unsubscribed.
 * createObservable returns null, so callers must use executeGetManager rather than the Observable
 * path of UseCase.
 */
package com.galvatro.domain.feature.addManager.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ManagerModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetManagerUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mAddManagerRepository: AddManagerRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Only the most recent request is kept here; all others stay reachable only through
     * compositeSubscription.
     */
    private var subscription: Subscription? = Subscriptions.empty()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear, unlike unsubscribe, keeps the composite reusable for later executeGetManager
        // calls.
        compositeSubscription?.clear()
    }

    /**
     * Passes the repository's Single through unchanged, including a null result.
     */
    private fun buildManagerSingle(): Single<ManagerModel>? {
        return mAddManagerRepository.getManager()
    }

    fun executeGetManager(subscriber: SingleSubscriber<ManagerModel>) {
        subscription = this.buildManagerSingle()
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.getScheduler())
            ?.subscribe(subscriber)
        // If the repository returns null, the chain yields null and nothing is added here.
        subscription?.let { compositeSubscription?.add(it) }
    }
}
