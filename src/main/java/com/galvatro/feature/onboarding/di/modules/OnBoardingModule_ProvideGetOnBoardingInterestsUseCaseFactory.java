/*
 * Supplies GetOnBoardingInterestsUseCase by calling
 * OnBoardingModule.provideGetOnBoardingInterestsUseCase. Construction stores the module and three
 * providers; nothing is fetched until get() is called. Each get() then fetches a repository, an
 * executor and a post-execution thread, builds the use case through the module and throws a
 * NullPointerException if the module returns null. The static proxy method does the same call from
 * values passed in, without that check.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory
        implements Factory<GetOnBoardingInterestsUseCase> {
    /**
     * Owner of the provider method; get() fails with a NullPointerException if this reference is
     * null.
     */
    private final OnBoardingModule module;

    /**
     * Repository source read on every get(), so nothing is cached in this class.
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    /**
     * Supplies the thread the use case posts results to; its value is requested after the other
     * two.
     */
    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory(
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
    public GetOnBoardingInterestsUseCase get() {
        // Calls the module once per get(), fetching all three dependencies anew, so two calls
        // produce two separate use case objects.
        return Preconditions.checkNotNull(
                module.provideGetOnBoardingInterestsUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory method equal to calling the constructor, with the result typed as Factory.
     */
    public static Factory<GetOnBoardingInterestsUseCase> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Proxies to {@link OnBoardingModule#provideGetOnBoardingInterestsUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}.
     */
    public static GetOnBoardingInterestsUseCase proxyProvideGetOnBoardingInterestsUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Skips the providers and the null check; whatever the module returns goes back to the
        // caller.
        return instance.provideGetOnBoardingInterestsUseCase(repository, executor, thread);
    }
}
