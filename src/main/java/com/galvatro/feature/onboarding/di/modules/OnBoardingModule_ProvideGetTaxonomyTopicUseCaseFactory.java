/*
 * Supplies GetTaxonomyTopicUseCase by calling OnBoardingModule.provideGetTaxonomyTopicUseCase. The
 * constructor and the static create method both capture the module and three providers. Each get()
 * reads a repository, an executor and a post-execution thread from the providers, builds the use
 * case through the module and throws a NullPointerException on a null result. The static proxy
 * method performs the same module call on values supplied directly.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory
        implements Factory<GetTaxonomyTopicUseCase> {
    /**
     * The module instance; each get() calls its provideGetTaxonomyTopicUseCase method.
     */
    private final OnBoardingModule module;

    /**
     * The repository is asked for anew each time, never stored, so get() sees whatever the
     * provider returns then.
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    /**
     * Last of the three providers; its value goes in as the third constructor argument of the use
     * case.
     */
    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory(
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
    public GetTaxonomyTopicUseCase get() {
        // A new use case is built per call; checkNotNull turns a null return into a
        // NullPointerException before it reaches the caller.
        return Preconditions.checkNotNull(
                module.provideGetTaxonomyTopicUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Produces a factory equal to calling the constructor with the same four arguments.
     */
    public static Factory<GetTaxonomyTopicUseCase> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies to {@link OnBoardingModule#provideGetTaxonomyTopicUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}. */
    public static GetTaxonomyTopicUseCase proxyProvideGetTaxonomyTopicUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Forwards to the module with no provider lookups and no null check.
        return instance.provideGetTaxonomyTopicUseCase(repository, executor, thread);
    }
}
