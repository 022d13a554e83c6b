/*
 * Sends a program registration to the repository's deleteRegistration call as an RxJava Single.
 * The work runs on the injected thread executor and the returned registration is delivered on the
 * post-execution scheduler. Each subscription is tracked in a composite, so unsubscribe can cancel
 * pending calls after the base class unsubscribes.
 */
package com.galvatro.domain.feature.programRegistration.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ProgramRegistration

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class PostAadhaarInformationUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val programRegistrationRepository: ProgramRegistrationRepository
    ): UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels tracked calls but keeps the composite usable for later executePostAadhaar
        // calls.
        subscriptions.clear()
    }

    /**
     * Delegates to deleteRegistration; if the repository returns a null Single, executePostAadhaar
     * subscribes nothing.
     */
    fun createPostSingle(programRegistration: ProgramRegistration): Single<ProgramRegistration>? =
            programRegistrationRepository.deleteRegistration(programRegistration)

    fun executePostAadhaar(singleSubscriber: SingleSubscriber<ProgramRegistration>,
                           programRegistration: ProgramRegistration) {
        val postSingle = createPostSingle(programRegistration)
        postSingle?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)?.subscribe(singleSubscriber)
                ?.let { subscriptions.add(it) }
    }

    override fun createObservable(): Observable<*>? = null
}
