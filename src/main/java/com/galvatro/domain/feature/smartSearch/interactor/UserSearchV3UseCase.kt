/*
 * Runs a paged user search through SmartSearchRepository.getUserSearchV3 and delivers one User
 * result. The query, limit, offset, aggregation flag, search-by fields, follower filters and
 * expert topics pass straight through from execute to searchUsersV3 and then to the repository.
 * execute runs the request on the ThreadExecutor and observes it on the PostExecutionThread
 * scheduler. It also keeps the Subscription in a composite that unsubscribe clears. Moving to a
 * later page means calling execute again with a different offset.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.User

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class UserSearchV3UseCase @Inject constructor(
    private val mSmartSearchRepository: SmartSearchRepository,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    public override fun createObservable(): Observable<*>? = null

    /**
     * Clearing instead of unsubscribing keeps the composite usable, so paging can continue after a
     * cancel.
     */
    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    /**
     * Arguments are forwarded in the same order as the repository's parameters. Swapping the two
     * Int or the three Boolean arguments would still compile but change the query, for example
     * limit 20 and offset 40 becoming limit 40 and offset 20.
     */
    fun searchUsersV3(
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        searchBy: ArrayList<String?>,
        followers: Boolean,
        following: Boolean,
        expertTopics: ArrayList<String?>
    ): Single<User> {
        return mSmartSearchRepository.getUserSearchV3(
            query,
            limit,
            offset,
            skipAggs,
            searchBy,
            followers,
            following,
            expertTopics
        )
    }

    fun execute(
        useCaseSubscriber: SingleSubscriber<User>?,
        query: String?,
        limit: Int,
        offset: Int,
        skipAggs: Boolean,
        searchBy: ArrayList<String?>,
        followers: Boolean,
        following: Boolean,
        expertTopics: ArrayList<String?>
    ) {
        // A new page request does not cancel the previous one, so both can answer. Call
        // unsubscribe first if only the newest result should reach a subscriber.
        val fetchUser = searchUsersV3(
            query,
            limit,
            offset,
            skipAggs,
            searchBy,
            followers,
            following,
            expertTopics
        )
            .subscribeOn(Schedulers.from(mThreadExecutor))
            .observeOn(mPostExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber)

        // Holds the latest page request only; unsubscribe cancels through the composite.
        subscription = fetchUser
        compositeSubscription?.add(fetchUser)
    }
}
