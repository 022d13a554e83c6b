/*
 * Supplies the FSP registration fragments with an event bus and six use cases. Each use case
 * provider receives a repository, a thread executor and a post-execution thread from the graph,
 * and builds a new use case with them. Because of @PerActivity, each object is built once per
 * component instance and reused for every injection from that instance. Five use cases are built
 * on FspRegistrationRepository; the file-stack one is built on CardRepository.
 */
package com.galvatro.feature.fspregistration.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityDetailUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityDetailUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class FspRegistrationModule {

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }

    @PerActivity
    @Provides
    fun providePostFspEligibilityDetailUseCaseDataUseCase(
        fspRegistrationRepository: FspRegistrationRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): PostFspEligibilityDetailUseCase {
        // The constructor takes the executor first, then the post-execution thread, then the
        // repository, which is not the order of this method's parameters. The other providers pass
        // their arguments in the same constructor order.
        return PostFspEligibilityDetailUseCase(threadExecutor, postExecutionThread, fspRegistrationRepository)
    }


    @PerActivity
    @Provides
    fun provideGetFspEligibilityDetailUseCaseDataUseCase(
        fspRegistrationRepository: FspRegistrationRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetFspEligibilityDetailUseCase {
        return GetFspEligibilityDetailUseCase(threadExecutor, postExecutionThread, fspRegistrationRepository)
    }

    @PerActivity
    @Provides
    fun provideGetPersonalDetailsUseCaseDataUseCase(
        fspRegistrationRepository: FspRegistrationRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetPersonalDetailsUseCase {
        return GetPersonalDetailsUseCase(threadExecutor, postExecutionThread, fspRegistrationRepository)
    }

    @PerActivity
    @Provides
    fun provideFspFormInformationUseCaseDataUseCase(
        fspRegistrationRepository: FspRegistrationRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetFspFormInformationUseCase {
        return GetFspFormInformationUseCase(threadExecutor, postExecutionThread, fspRegistrationRepository)
    }

    @PerActivity
    @Provides
    fun providePostPersonalDetailsUseCaseDataUseCase(
        fspRegistrationRepository: FspRegistrationRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): PostPersonalDetailsUseCase {
        return PostPersonalDetailsUseCase(threadExecutor, postExecutionThread, fspRegistrationRepository)
    }



    @PerActivity
    @Provides
    fun provideGetFileStackUseCaseUseCaseDataUseCase(
            cardRepository: CardRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?
    ): GetFileStackUseCase {
        // Unlike the other providers, this one draws on the card repository, so CardRepository
        // must be available to this component through its dependencies or modules.
        return GetFileStackUseCase(threadExecutor, postExecutionThread, cardRepository)
    }


}
