/*
 * Loads the badges for a bucket and hands the list to a caller's subscriber on the post-execution
 * thread. execute asks getCustomPathwayBadges for the repository Single, subscribes on a scheduler
 * built from the thread executor and observes on the post-execution scheduler. It then records the
 * subscription in a shared composite, so unsubscribe cancels every load still running.
 * currentSubscription starts as an empty subscription and is replaced on each call, keeping only
 * the newest.
 */
package com.galvatro.domain.feature.createPathway.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.BucketInfoModel
import com.galvatro.domain.model.UserBadges
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetCustomPathwayBadgesUseCase @Inject constructor(private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread,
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
        // Running badge loads are cancelled here; the composite stays usable for later loads.
        subscriptions?.clear()
    }

    /**
     * Returns the repository Single as is; calling this without execute subscribes to nothing
     * here.
     */
    fun getCustomPathwayBadges(bucketInfoModel:BucketInfoModel): Single<List<UserBadges>>? {
        return mCreatePathwayRepository.getBucketBadges(bucketInfoModel)
    }

    fun execute(subscriber: SingleSubscriber<List<UserBadges>>,bucketInfoModel:BucketInfoModel) {
        currentSubscription = getCustomPathwayBadges(bucketInfoModel)?.subscribeOn(Schedulers.from(mThreadExecutor))?.
        observeOn(mPostExecutionThread.getScheduler())?.subscribe(subscriber)

        subscriptions?.add(currentSubscription)
    }
}
