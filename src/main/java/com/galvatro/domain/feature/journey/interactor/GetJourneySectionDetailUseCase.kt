/*
 * Loads one page of a journey section's card detail, chosen by offset and limit, from an optional
 * repository. It runs on the thread executor and delivers to the subscriber on the post-execution
 * scheduler. Every started subscription is kept in a composite that unsubscribe clears, and the
 * most recent one is also held in sectionSubscription.
 */
package com.galvatro.domain.feature.journey.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.journey.JourneyRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.CardInnerModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetJourneySectionDetailUseCase @Inject constructor(
    private val mJourneyRepository: JourneyRepository?,
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Replaced on each executeSectionDetail call, so it refers only to the latest request, or is
     * null when nothing started.
     */
    private var sectionSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription

    private fun createSectionDetailSingle(
        journeyId: String, journeySectionId: String,
        offset: Int, limit: Int, isStandAlonePage: Boolean
    ): Single<CardInnerModel>? {
        // With no repository injected this yields null, and executeSectionDetail then subscribes
        // nothing.
        return if (mJourneyRepository == null) null else mJourneyRepository.getJourneyCardDetail(
            journeyId,
            journeySectionId,
            offset,
            limit,
            isStandAlonePage
        )
    }

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun executeSectionDetail(
        subscriber: SingleSubscriber<CardInnerModel>, journeyId: String,
        journeySectionId: String, offset: Int, limit: Int, isStandAlonePage: Boolean
    ) {
        // This local shadows the field; the assignment below copies it across.
        val sectionSubscription: Subscription? = createSectionDetailSingle(
            journeyId, journeySectionId, offset, limit, isStandAlonePage
        )
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        this.sectionSubscription = sectionSubscription
        if (sectionSubscription != null) subscriptions.add(sectionSubscription)
    }

    init {
        // Runs after the property initializers above, so subscriptions is set before any method
        // can use it.
        subscriptions = CompositeSubscription()
    }
}
