/*
 * Deletes a sub-comment through the comments repository as an RxJava Single. The request runs on a
 * scheduler built from the injected thread executor, and the result arrives on the post-execution
 * thread's scheduler. Callers use executeDeleteSubComment, which subscribes the caller's
 * subscriber and keeps the resulting subscription in a composite, so unsubscribe can cancel every
 * pending delete at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor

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

class DeleteTeamFeedSubCommentUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val commentsRepository: CommentsRepository
) : UseCase(threadExecutor, postExecutionThread) {
    /**
     * Holds only the most recent subscription; earlier ones stay reachable through the composite
     * below.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Clearing unsubscribes every delete still tracked and empties the composite, which stays
        // usable for later calls.
        compositeSubscription?.clear()
    }


    fun deleteSubComment(commentId: Int, subCommentId: Int): Single<ResponseResult>? {
        return commentsRepository.removeComment(commentId, subCommentId)
    }

    fun executeDeleteSubComment(
        subscriber: SingleSubscriber<ResponseResult>,
        commentId: Int,
        subCommentId: Int
    ) {
        subscription =
                deleteSubComment(commentId, subCommentId)
                    ?.subscribeOn(Schedulers.from(threadExecutor))
                    ?.observeOn(postExecutionThread.scheduler)
                    ?.subscribe(subscriber)
        compositeSubscription?.add(subscription)
    }
}
