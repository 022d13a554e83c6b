/*
 * Looks up users to invite into a group through the group list repository, passing a team id to
 * exclude along with the query and paging values. executeGetInviteUsers subscribes the caller on a
 * scheduler built from the injected thread executor, delivers results on the post-execution
 * thread's scheduler and keeps the subscription in a composite. unsubscribe calls the base class
 * first and then clears the composite, so pending searches stop reporting to their subscribers.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.User
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetUserInviteGroupUseCase @Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val groupListRepository: GroupListRepository)
    : UseCase(threadExecutor, postExecutionThread) {
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription?.clear()
    }

    fun getInviteUsers(
        query: String?,
        limit: Int,
        offset: Int,
        excludeTeamId: Int
    ): Single<List<User>>? {
        return groupListRepository.searchUsers(query, limit, offset, excludeTeamId)
    }

    fun executeGetInviteUsers(
        subscriber: SingleSubscriber<List<User>>?,
        query: String?,
        limit: Int,
        offset: Int,
        excludeTeamId: Int
    ) {
        // The ?. chain yields null when getInviteUsers returns null, so no request is made in that
        // case.
        subscription =
                getInviteUsers(query, limit, offset, excludeTeamId)?.subscribeOn(Schedulers.from(threadExecutor))
                    ?.observeOn(postExecutionThread.scheduler)
                    ?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
