/*
 * Supplies OnBoardingPwcRecordsUseCase through
 * OnBoardingModule.provideGetOnBoardingPwcRecordsUseCase. The module and three providers are kept
 * in final fields set by the constructor or by create. Each get() fetches a repository, an
 * executor and a post-execution thread from those providers, calls the module method with them and
 * rejects a null result with a NullPointerException. The static proxy method reaches the module
 * method with caller-supplied values and no check.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory
        implements Factory<OnBoardingPwcRecordsUseCase> {
    /**
     * Target of every get() and the only place where the use case is actually constructed.
     */
    private final OnBoardingModule module;

    /**
     * Fetched anew on each get(); this class stores no repository itself.
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    /**
     * Final like the other fields, so the providers cannot change after construction.
     */
    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory(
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
    public OnBoardingPwcRecordsUseCase get() {
        // The method called is provideGetOnBoardingPwcRecordsUseCase while the type is
        // OnBoardingPwcRecordsUseCase; a null result raises a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.provideGetOnBoardingPwcRecordsUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; callers receive it as a plain Factory.
     */
    public static Factory<OnBoardingPwcRecordsUseCase> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Proxies to {@link OnBoardingModule#provideGetOnBoardingPwcRecordsUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}.
     */
    public static OnBoardingPwcRecordsUseCase proxyProvideGetOnBoardingPwcRecordsUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Bypasses the providers and the null check and simply forwards to the module.
        return instance.provideGetOnBoardingPwcRecordsUseCase(repository, executor, thread);
    }
}
