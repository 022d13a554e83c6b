/*
 * Supplies GetTodayLearningList instances on demand by resolving the repository and both executors
 * through providers and handing them to TodayLearningModule. The module and the providers are
 * fixed at construction. Each get() pulls fresh values from all three providers and calls the
 * module method again; this class keeps no cached result. The static proxy calls the same module
 * method directly with arguments that are already resolved.
 */
package com.galvatro.feature.todayLearning.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can stand wherever a Provider of the use case is expected.
 */
public final class TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory
        implements Factory<GetTodayLearningList> {
    private final TodayLearningModule module;

    private final Provider<TodayLearningRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory(
            TodayLearningModule module,
            Provider<TodayLearningRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetTodayLearningList get() {
        // Providers are read in the order repository, thread executor, post-execution thread,
        // matching the module method's parameters. A null result throws NullPointerException
        // carrying the message below.
        return Preconditions.checkNotNull(
                module.provideGetTodayLearningListUseCase(
                        repositoryProvider.get(),
                        executorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, returned as the Factory interface type so
     * callers do not depend on this class.
     */
    public static Factory<GetTodayLearningList> create(
            TodayLearningModule module,
            Provider<TodayLearningRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory(
                module, repositoryProvider, executorProvider, postExecutionThreadProvider);
    }

    /** Proxies {@link TodayLearningModule#provideGetTodayLearningListUseCase} */
    public static GetTodayLearningList proxyProvideGetTodayLearningListUseCase(
            TodayLearningModule instance,
            TodayLearningRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return instance.provideGetTodayLearningListUseCase(
                repository, threadExecutor, postExecutionThread);
    }
}
