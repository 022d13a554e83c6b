/*
 * Dagger module that builds the three VILT card use cases, each from the same CardRepository,
 * ThreadExecutor and PostExecutionThread. Because each provider is @PerActivity, one component
 * instance hands every consumer the same use-case object.
 */
package com.galvatro.feature.viltDetailV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import dagger.Module
import dagger.Provides

@Module
class VILTDetailV2Module {

    /**
     * Dagger matches providers by return type, so this method supplies VILTCardRegistrationUseCase
     * whatever its name says.
     */
    @Provides
    @PerActivity
    fun provideVILTCardActionUseCase(
        cardRepository: CardRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): VILTCardRegistrationUseCase {
        // The constructor takes the executors first and the repository last, which is not the
        // order of this method's parameters.
        return VILTCardRegistrationUseCase(threadExecutor, postExecutionThread, cardRepository)
    }

    @Provides
    @PerActivity
    fun provideVILTCardAttendeesUseCase(
        cardRepository: CardRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): VILTCardAttendeesUseCase {
        return VILTCardAttendeesUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
    @Provides
    @PerActivity
    fun provideVILTCardStateApprovedOrDeniedUseCase(
            cardRepository: CardRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): VILTCardStateApprovedOrDeniedUseCase {
        // Like the other two providers, this shares the scoped executors with every use case built
        // from this module.
        return VILTCardStateApprovedOrDeniedUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
}
