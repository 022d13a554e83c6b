/*
 * Downloads the file at a transcript path through the user repository and hands the resulting
 * InputStream to the caller's subscriber. The download runs on the injected executor, and delivery
 * happens on the post-execution scheduler. Subscriptions collect in a composite, which unsubscribe
 * clears.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import java.io.InputStream
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * GetUserTranscriptUseCase is a use case class used for to get the user's Transcript
 */
class GetUserTranscriptUseCase @Inject
constructor(
        private val mThreadExecutor: ThreadExecutor?,
        private val mPostExecutionThread: PostExecutionThread?,
        private val mUserRepository: UserRepository?) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription = Subscriptions.empty()
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    // Null when the repository was injected as null, which turns subscribeTranscript into a no-op.
    private fun fetchTranscript(transcriptFilePath: String): Single<InputStream>? =
            mUserRepository?.downloadFile(transcriptFilePath)

    // Cancels every pending download held in the composite without calling the base class
    // unsubscribe.
    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    fun subscribeTranscript(subscriber: SingleSubscriber<InputStream>?, transcriptFilePath: String) {
        val subscription = fetchTranscript(transcriptFilePath)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread?.getScheduler())
                ?.subscribe(subscriber)

        // The subscription is added only when the chain produced one, so a null repository leaves
        // the composite untouched.
        subscription?.let { compositeSubscription?.add(it) }
    }

    // Returns null, so downloads are started only through subscribeTranscript.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
