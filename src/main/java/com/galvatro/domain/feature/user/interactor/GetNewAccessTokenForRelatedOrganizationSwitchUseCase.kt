/*
 * Passes the current token to the user repository's getStringValue and hands the resulting string
 * to the caller's subscriber. The repository work runs on the injected executor, and delivery
 * happens on the post-execution scheduler. Each subscription goes into a composite, which
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.interactor.UseCase
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * GetNewAccessTokenForRelatedOrganizationSwitchUseCase is a use case class used to get the new access
 * token for switching to a related organization.
 * */
class GetNewAccessTokenForRelatedOrganizationSwitchUseCase @Inject
constructor(
        private val mThreadExecutor: ThreadExecutor?,
        private val mPostExecutionThread: PostExecutionThread?,
        private val mUserRepository: UserRepository?) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    // Null when the repository was injected as null, so subscribeNewAccessToken then does nothing.
    private fun fetchNewAccessToken(transcriptFilePath: String?): Single<String>? =
            mUserRepository?.getStringValue(transcriptFilePath)

    // Clears only the composite, cancelling every pending token request; the base class
    // unsubscribe is not called here.
    override fun unsubscribe() {
        compositeSubscription?.clear()
    }

    fun subscribeNewAccessToken(subscriber: SingleSubscriber<String>, currentToken: String?) {
        // The trailing let adds the subscription only when the whole chain produced one.
        fetchNewAccessToken(currentToken)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread?.getScheduler())
                ?.subscribe(subscriber)
                ?.let { compositeSubscription?.add(it) }
    }

    // Returns null, so requests are started only through subscribeNewAccessToken.
    override fun createObservable(): Observable<*>? {
        return null
    }
}
