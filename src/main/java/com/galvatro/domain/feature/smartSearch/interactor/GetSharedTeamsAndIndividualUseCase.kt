/*
 * Fetches the teams and individuals shared for a SearchOption through
 * GroupListRepository.getGroupTeams. execute chains subscribeOn with the ThreadExecutor, so the
 * repository work runs off the caller's thread. observeOn with the PostExecutionThread scheduler
 * brings onSuccess or onError back to that thread. Every Subscription is kept in a composite until
 * unsubscribe clears it. Once cleared, the cancelled subscribers receive no callback.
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

class GetSharedTeamsAndIndividualUseCase @Inject constructor(
    private val mGroupListRepository: GroupListRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /**
     * Returns null because the request needs a SearchOption, which only execute takes.
     */
    public override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        // Cancels all pending requests from execute; the composite stays usable for new calls.
        compositeSubscription?.clear()
    }

    fun getSharedTeamsAndIndividuals(searchOption: SearchOption):Single<TeamsAndIndividuals> {
        return mGroupListRepository.getGroupTeams(searchOption)
    }

    /**
     * subscribeOn and observeOn are set before subscribe, so this order decides which thread does
     * the work and which receives the result.
     */
    fun execute(singleSubscriber: SingleSubscriber<TeamsAndIndividuals>?, searchOption: SearchOption) {
        val searchTeam = getSharedTeamsAndIndividuals(searchOption)
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(singleSubscriber)

        // The composite rather than this field is what unsubscribe cancels, so every call stays
        // cancellable.
        subscription= searchTeam
        compositeSubscription?.add(searchTeam)
    }
}
