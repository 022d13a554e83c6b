/*
 * Retrieves the users attached to a project card, forwarding a nullable userType to the repository
 * unchanged. The request runs on the thread executor, and the list arrives at the SingleSubscriber
 * on the post-execution scheduler. unsubscribe cancels every request that is still pending.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.User

import javax.inject.Inject

import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetProjectDetailV2UserListUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mProjectDetailV2Repository: ProjectDetailV2Repository
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    fun buildUserList(cardId: Int, userType: String?) =
        mProjectDetailV2Repository.getCardUsers(cardId, userType)

    /**
     * Both the list and its elements are nullable in the subscriber's type, so onSuccess handlers
     * must allow a null list and null users.
     */
    fun executeUserList(subscriber: SingleSubscriber<List<User?>?>, cardId: Int, userType: String?) {
        subscription = buildUserList(cardId, userType)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)?.subscribe(subscriber)
        // Adding the request to the composite ties its lifetime to unsubscribe.
        compositeSubscription?.add(subscription)
    }
}
