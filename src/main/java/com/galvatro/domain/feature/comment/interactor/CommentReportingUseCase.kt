/*
 * Flags a comment with a reason and reports the result to a caller-supplied subscriber. execute
 * gets the Single from the repository through reportComment and runs it on a scheduler made from
 * the thread executor. It delivers on the post-execution scheduler and adds the subscription to a
 * shared composite, so unsubscribe can cancel it. currentSubscription holds only the latest
 * report; earlier ones are reachable solely through the composite.
 */
package com.galvatro.domain.feature.comment.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class CommentReportingUseCase @Inject constructor(private val mCommentsRepository: CommentsRepository,
                                                  private val mThreadExecutor: ThreadExecutor,
                                                  private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {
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
        // Clearing cancels pending reports but keeps the composite usable for later execute
        // calls.
        subscriptions?.clear()
    }

    /**
     * Returns the repository Single without subscribing, so nothing is sent until execute
     * subscribes to it.
     */
    fun reportComment(commentId: Int, reason: String): Single<ResponseResult>? {
        return mCommentsRepository.flagComment(commentId, reason)
    }


    fun execute(commentId: Int, reason: String, subscriber: SingleSubscriber<ResponseResult?>) {
        currentSubscription = reportComment(commentId, reason)?.subscribeOn(Schedulers.from(mThreadExecutor))?.observeOn(mPostExecutionThread.getScheduler())?.subscribe(subscriber)
        subscriptions?.add(currentSubscription)
    }
}
