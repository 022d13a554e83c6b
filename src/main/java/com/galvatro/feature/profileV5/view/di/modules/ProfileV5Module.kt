/*
 * Provides the GetSearchTopics use case, built from the onboarding repository and the two
 * executors, as a binding scoped to the activity component.
 */
package com.galvatro.feature.profileV5.view.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import dagger.Module
import dagger.Provides

/**
 * Profile V5 feature module
 */
@Module
class ProfileV5Module {

    /**
     * Because of this scope, every injection point served by one component receives the same
     * GetSearchTopics instance.
     */
    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSearchTopics {
        // Nullable arguments are passed straight through, so the use case receives whatever the
        // graph supplies.
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
