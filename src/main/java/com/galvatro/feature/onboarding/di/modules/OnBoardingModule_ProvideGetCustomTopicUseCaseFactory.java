/*
 * Supplies GetCustomTopicUseCase by forwarding to OnBoardingModule.provideGetCustomTopicUseCase.
 * The module and three providers are fixed at construction. Each get() fetches a fresh set of
 * dependencies from the providers, calls the module method and rejects a null result with a
 * NullPointerException. The static proxy method lets a caller that already holds the three values
 * reach the module method directly, without the providers.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetCustomTopicUseCaseFactory
        implements Factory<GetCustomTopicUseCase> {
    /**
     * Holds the provider method; an instance must be supplied, because get() calls it on this
     * reference.
     */
    private final OnBoardingModule module;

    /**
     * Supplies the repository the use case reads from; it is consulted each time get() runs.
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    /**
     * Third argument to the module method, fetched last within get().
     */
    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetCustomTopicUseCaseFactory(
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
    public GetCustomTopicUseCase get() {
        // Each call invokes the module method again, so it produces a new GetCustomTopicUseCase
        // per call; any caching has to come from whoever holds this factory.
        return Preconditions.checkNotNull(
                module.provideGetCustomTopicUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the constructor and exposes only the Factory type.
     */
    public static Factory<GetCustomTopicUseCase> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetCustomTopicUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies to {@link OnBoardingModule#provideGetCustomTopicUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}. */
    public static GetCustomTopicUseCase proxyProvideGetCustomTopicUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Passes the caller's values straight through; a null result is returned rather than
        // rejected here.
        return instance.provideGetCustomTopicUseCase(repository, executor, thread);
    }
}
