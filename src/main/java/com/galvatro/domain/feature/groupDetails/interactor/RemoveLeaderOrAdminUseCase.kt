/*
 * Removes a leader or admin from a group by passing the group id and a LeaderAdminDeleteParam to
 * the group list repository. executeRemoveLeaderOrAdmin subscribes the caller's subscriber on a
 * scheduler built from the injected thread executor, observes on the post-execution thread's
 * scheduler and adds the subscription to a composite. Calling unsubscribe runs the base class
 * cleanup and then clears the composite, so any removal still in flight stops reporting to its
 * subscriber.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.LeaderAdminDeleteParam
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RemoveLeaderOrAdminUseCase@Inject constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread,
        private val groupListRepository: GroupListRepository
) : UseCase(threadExecutor, postExecutionThread) {
    private val compositeSubscription: CompositeSubscription = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }

    /**
     * Returns the repository Single with no schedulers attached; executeRemoveLeaderOrAdmin adds
     * them.
     */
    fun removeLeaderOrAdmin(groupId: Int, leaderAdminDeleteParam: LeaderAdminDeleteParam): Single<ResponseResult>? {
        return groupListRepository.removeLeaderAdmin(groupId, leaderAdminDeleteParam)
    }

    fun executeRemoveLeaderOrAdmin(subscriber: SingleSubscriber<ResponseResult>, groupId: Int,leaderAdminDeleteParam : LeaderAdminDeleteParam ){
        compositeSubscription.add(
                removeLeaderOrAdmin(groupId, leaderAdminDeleteParam)
                        ?.subscribeOn(Schedulers.from(threadExecutor))
                        ?.observeOn(postExecutionThread.scheduler)
                        ?.subscribe(subscriber)
        )
    }
}
