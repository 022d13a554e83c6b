/*
 * Loads a User from GroupListRepository for a SearchOption and delivers it once to a
 * SingleSubscriber. execute subscribes to the Single from searchUsers on the ThreadExecutor and
 * moves the callback to the PostExecutionThread scheduler. It then adds the Subscription to a
 * composite that unsubscribe clears. Calling execute again does not cancel an earlier pending
 * lookup, so both results reach their subscribers.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.User

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSearchUsersUseCase @Inject constructor(
    private val mGroupListRepository: GroupListRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Returns null; the lookup is run by execute with its SearchOption instead.
     */
    public override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Clearing rather than unsubscribing the composite lets later execute calls still be
        // tracked and cancelled.
        compositeSubscription?.clear()
    }

    fun searchUsers(searchOption: SearchOption):Single<User>
    {
        return mGroupListRepository.getUserDetail(searchOption)
    }

    fun execute(singleSubscriber: SingleSubscriber<User>?, searchOption: SearchOption) {
        val searchTeam = searchUsers(searchOption)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(singleSubscriber)

        // Each call overwrites this with its own Subscription, but unsubscribe relies only on the
        // composite.
        subscription= searchTeam
        compositeSubscription?.add(searchTeam)
    }
}
