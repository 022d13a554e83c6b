/*
 * Sends an updated user badge to the repository and returns the saved badge to a caller's
 * subscriber. execute builds the request through postCustomPathwayBadge, runs it on a scheduler
 * made from the thread executor and observes on the post-execution scheduler. It adds the
 * subscription to a shared composite that unsubscribe clears. Calls do not wait for one another,
 * so two quick updates can both be in flight, and currentSubscription keeps just the last one.
 */
package com.galvatro.domain.feature.createPathway.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.UserBadges
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class PostCustomPathwayBadgeUseCase @Inject constructor(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread,
                                                        private val mCreatePathwayRepository: CreatePathwayRepository)
    : UseCase(mThreadExecutor, mPostExecutionThread) {
    private val subscriptions: CompositeSubscription?
    private var currentSubscription: Subscription? = null

    init {
        currentSubscription = Subscriptions.empty()
        subscriptions = CompositeSubscription()
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels pending update requests; the composite stays usable for later ones.
        subscriptions?.clear()
    }

    /**
     * Delegates to the repository's updateUserBadge and subscribes to nothing itself.
     */
    fun postCustomPathwayBadge(userBadges: UserBadges): Single<UserBadges>? {
        return mCreatePathwayRepository.updateUserBadge(userBadges)
    }

    fun execute(subscriber: SingleSubscriber<UserBadges>, userBadges: UserBadges) {
        currentSubscription = postCustomPathwayBadge(userBadges)?.subscribeOn(Schedulers.from(mThreadExecutor))?.
        observeOn(mPostExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions?.add(currentSubscription)
    }
}
