/*
 * Looks up an insight page for a link URL, with limit and offset, through the card repository and
 * delivers the Insight to a caller-supplied subscriber. runRequest subscribes at once, with the
 * repository work on mThreadExecutor and the callback on the post-execution scheduler.
 * Subscriptions are tracked two ways: the latest in its own field, used by cancelRequest, and all
 * of them in a composite, cleared by unsubscribe.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Insight

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class VerifyDuplicateLinkCardCreationUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mCardRepository: CardRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private var subscriptions = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun verifyDuplicateLink(
            url: String, limit: Int, offset: Int
    ): Single<Insight>? {
        return mCardRepository.getInsightPage(url, limit, offset)
    }

    fun runRequest(
            subscriber: SingleSubscriber<Insight>,
            url: String,
            limit: Int,
            offset: Int
    ) {
        subscription = verifyDuplicateLink(url, limit, offset)?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)
        subscriptions.add(subscription)
    }

    /**
     * Cancels only the most recent lookup and leaves earlier ones running, then drops the field's
     * reference.
     */
    fun cancelRequest() {
        // Once the field is null, a repeated call skips the body.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
            subscription = null
        }
    }

    override fun createObservable(): Observable<*>? {
        return null
    }
}
