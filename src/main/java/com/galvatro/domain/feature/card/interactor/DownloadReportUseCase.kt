/*
 * Downloads the report for a quiz id through the card repository and delivers the ResponseResult
 * to a caller-supplied subscriber. runRequest subscribes at once, running the repository work on
 * mThreadExecutor and calling back on the post-execution scheduler. Every started download is
 * added to one composite so unsubscribe can cancel them together.
 */
package com.galvatro.domain.feature.card.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class DownloadReportUseCase @Inject constructor(
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread,
        private val mCardRepository: CardRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {
    /**
     * Collects each download's subscription; unsubscribe clears it rather than replacing it.
     */
    private var subscriptions = CompositeSubscription()

    /**
     * Cancels pending downloads; later runRequest calls on this instance still start new
     * downloads.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    fun requestReport(quizId: String): Single<ResponseResult?>? {
        return mCardRepository.downloadReport(quizId)
    }

    fun runRequest(subscriber: SingleSubscriber<ResponseResult?>, quizId: String) {
        // No separate field keeps the latest subscription, so the composite is its only holder.
        subscriptions.add(
                requestReport(quizId)?.subscribeOn(Schedulers.from(mThreadExecutor))
                        ?.observeOn(mPostExecutionThread.scheduler)
                        ?.subscribe(subscriber)
        )
    }

    override fun createObservable(): Observable<*>? {
        return null
    }
}
