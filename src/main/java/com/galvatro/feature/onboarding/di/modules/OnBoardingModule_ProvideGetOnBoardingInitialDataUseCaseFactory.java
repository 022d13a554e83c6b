/*
 * Supplies GetOnBoardingInitialData through
 * OnBoardingModule.provideGetOnBoardingInitialDataUseCase. The module and the repository, executor
 * and thread providers are stored once; every get() asks each provider for a value, in that order,
 * and hands the three to the module. A null from the module ends in a NullPointerException
 * carrying the message in get(). The static proxy method skips the providers and the null check,
 * calling the module with values the caller already has.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory
        implements Factory<GetOnBoardingInitialData> {
    /**
     * The module instance is stored, not copied, so every get() call runs against this same
     * object.
     */
    private final OnBoardingModule module;

    private final Provider<OnBoardingRepository> repositoryProvider;

    /**
     * Supplies the executor argument; since it is asked on each get(), a provider that returns
     * different executors yields use cases bound to different ones.
     */
    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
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
    public GetOnBoardingInitialData get() {
        // The repository provider is asked first, then the executor, then the thread, because Java
        // evaluates arguments left to right; a null result stops here instead of being injected.
        return Preconditions.checkNotNull(
                module.provideGetOnBoardingInitialDataUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same wiring as the constructor, returned through the Factory interface.
     */
    public static Factory<GetOnBoardingInitialData> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Proxies to {@link OnBoardingModule#provideGetOnBoardingInitialDataUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}.
     */
    public static GetOnBoardingInitialData proxyProvideGetOnBoardingInitialDataUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Direct pass-through to the module, kept apart from get() so a caller holding concrete
        // values needs no providers.
        return instance.provideGetOnBoardingInitialDataUseCase(repository, executor, thread);
    }
}
