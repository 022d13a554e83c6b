/*
 * Supplies GetOnBoardingSuggestedExpertise by delegating to
 * OnBoardingModule.provideGetOnBoardingSuggestedExpertiseUseCase. The stored module and three
 * providers stay fixed for this factory's lifetime. On each get(), the providers are asked for a
 * repository, an executor and a post-execution thread in that order, and the module builds a new
 * use case from them. A null return is turned into a NullPointerException; the static proxy call
 * avoids both the providers and that check.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory
        implements Factory<GetOnBoardingSuggestedExpertise> {
    /**
     * The module instance whose method is called; it is kept for the whole life of this factory.
     */
    private final OnBoardingModule module;

    /**
     * Source of the OnBoardingRepository handed to the use case on each get().
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    /**
     * Supplies the post-execution thread, requested after the repository and the executor.
     */
    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public GetOnBoardingSuggestedExpertise get() {
        // Each call runs the three provider lookups and the module method again; checkNotNull
        // throws if the module gives back null.
        return Preconditions.checkNotNull(
                module.provideGetOnBoardingSuggestedExpertiseUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory over the same arguments as the constructor, typed as Factory.
     */
    public static Factory<GetOnBoardingSuggestedExpertise> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies to {@link OnBoardingModule#provideGetOnBoardingSuggestedExpertiseUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}. */
    public static GetOnBoardingSuggestedExpertise proxyProvideGetOnBoardingSuggestedExpertiseUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Calls the module with values the caller already holds; no provider lookup and no null
        // check take place.
        return instance.provideGetOnBoardingSuggestedExpertiseUseCase(repository, executor, thread);
    }
}
