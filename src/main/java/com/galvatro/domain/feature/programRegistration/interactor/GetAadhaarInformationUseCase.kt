/*
 * Fetches the stored program registration from the repository as an RxJava Single and hands it to
 * the caller's subscriber. The work runs on the injected thread executor and the result is
 * delivered on the post-execution scheduler. Subscriptions collect in a composite, which
 * unsubscribe clears after the base class's own unsubscribe.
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

class GetAadhaarInformationUseCase @Inject constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val programRegistrationRepository: ProgramRegistrationRepository
): UseCase(threadExecutor,postExecutionThread){

    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun unsubscribe() {
        super.unsubscribe()
        // Clearing keeps the composite open, so fetchAadhaarInformation may be called again after
        // a cancel.
        subscriptions.clear()
    }

    /**
     * Public, so callers can take the raw Single without the scheduling or tracking done below.
     */
    fun loadProgramRegistration(): Single<ProgramRegistration>? = programRegistrationRepository.fetchRegistration()

    fun fetchAadhaarInformation(singleSubscriber: SingleSubscriber<ProgramRegistration?>) {
        loadProgramRegistration()?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread.scheduler)?.subscribe(singleSubscriber)
            ?.let { subscriptions.add(it) }
    }

    override fun createObservable(): Observable<*>? = null

}
