/*
 * Saves a program registration through the repository's saveRegistration as an RxJava Single. The
 * work runs on the injected thread executor and the saved registration is delivered on the
 * post-execution scheduler. Each subscription is added to a composite, which unsubscribe clears
 * after calling the base class's unsubscribe.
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

class PutAadhaarInformationUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val programRegistrationRepository: ProgramRegistrationRepository
    ): UseCase(threadExecutor, postExecutionThread) {

    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        // Clearing the composite instead of unsubscribing it lets executePutAadhaar run again
        // after a cancel.
        subscriptions.clear()
    }

    fun createPutSingle(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        return programRegistrationRepository.saveRegistration(programRegistration)
    }

    fun executePutAadhaar(singleSubscriber: SingleSubscriber<ProgramRegistration>,
                      programRegistration: ProgramRegistration) {
        // subscribeOn picks where saveRegistration's work runs and observeOn picks where the
        // subscriber's callbacks run; a null Single skips both subscribing and tracking.
        createPutSingle(programRegistration)
                ?.subscribeOn(Schedulers.from(threadExecutor))
                ?.observeOn(postExecutionThread.scheduler)
                ?.subscribe(singleSubscriber)
                ?.let { subscriptions.add(it) }
    }

    override fun createObservable(): Observable<*>? = null
}
