/*
 * Asks GroupListRepository for the teams and individuals that match a SearchOption, and returns
 * them as a single-value result. execute builds that Single through searchTeams. It runs the
 * subscription on the ThreadExecutor and hands the result or error to the subscriber on the
 * PostExecutionThread scheduler. Each returned Subscription goes into a composite, so unsubscribe
 * cancels every request that is still pending.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetSearchTeamsUseCase @Inject constructor(
    private val mGroupListRepository: GroupListRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Returns null, so this request is started through execute below rather than through a
     * base-class observable.
     */
    public override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // clear cancels the held requests but leaves the composite open, so execute can still be
        // called after this.
        compositeSubscription?.clear()
    }

    fun searchTeams(searchOption: SearchOption):Single<TeamsAndIndividuals>
    {
        return mGroupListRepository.getTeamsByFilter(searchOption)
    }

    fun execute(singleSubscriber: SingleSubscriber<TeamsAndIndividuals>?, searchOption: SearchOption) {
        val searchTeam = searchTeams(searchOption)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(singleSubscriber)

        // Holds only the latest request, while the composite keeps all of them for cancelling.
        subscription= searchTeam
        compositeSubscription?.add(searchTeam)
    }
}
