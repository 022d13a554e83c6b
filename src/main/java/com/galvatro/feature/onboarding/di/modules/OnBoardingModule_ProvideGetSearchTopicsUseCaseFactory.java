/*
 * Supplies GetSearchTopics via OnBoardingModule.provideGetSearchTopicsUseCase. The module and
 * three providers are stored at construction. Each get() pulls a repository, an executor and a
 * post-execution thread and passes them to the module method, so it builds a new GetSearchTopics
 * on every call. A null from the module raises a NullPointerException. The static proxy method
 * lets a caller invoke the module method directly with its own values.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory
        implements Factory<GetSearchTopics> {
    /**
     * Keeps the module whose provider method this factory wraps.
     */
    private final OnBoardingModule module;

    private final Provider<OnBoardingRepository> repositoryProvider;

    /**
     * Executor source; its value goes in as the module method's second argument.
     */
    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory(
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
    public GetSearchTopics get() {
        // Left-to-right evaluation fetches the repository first; the result is rejected with the
        // message below if the module method returns null.
        return Preconditions.checkNotNull(
                module.provideGetSearchTopicsUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor that hides the concrete class behind Factory.
     */
    public static Factory<GetSearchTopics> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Proxies to {@link OnBoardingModule#provideGetSearchTopicsUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}.
     */
    public static GetSearchTopics proxyProvideGetSearchTopicsUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Straight delegation: values go in unchanged and the module's result comes back without a
        // null check.
        return instance.provideGetSearchTopicsUseCase(repository, executor, thread);
    }
}
