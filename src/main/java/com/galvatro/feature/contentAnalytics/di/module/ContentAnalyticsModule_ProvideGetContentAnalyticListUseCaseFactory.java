/*
 * Adapts ContentAnalyticsModule.provideGetContentAnalyticListUseCase to Dagger's Provider
 * interface. The constructor only stores the module and three dependency providers. Each get()
 * fetches a repository, a thread executor and a post-execution thread from them and hands all
 * three to the module method. No result is kept here, so repeated get() calls reach the module
 * method each time; the component adds caching by wrapping this factory in DoubleCheck.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory
        implements Factory<GetContentAnalyticListUseCase> {
    /**
     * The module instance whose provide method is invoked; in the component it comes from the
     * builder.
     */
    private final ContentAnalyticsModule module;

    private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory(
            ContentAnalyticsModule module,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.contentAnalyticRepositoryProvider = contentAnalyticRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * The providers are queried in argument order before the module method runs. A null return
     * from the module method becomes a NullPointerException carrying the given message.
     */
    @Override
    public GetContentAnalyticListUseCase get() {
        return Preconditions.checkNotNull(
                module.provideGetContentAnalyticListUseCase(
                        contentAnalyticRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point the component uses; it does nothing beyond calling the constructor.
     */
    public static Factory<GetContentAnalyticListUseCase> create(
            ContentAnalyticsModule module,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory(
                module,
                contentAnalyticRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Invokes the module method on given values directly, skipping both the providers and the null
     * check that get() performs.
     */
    public static GetContentAnalyticListUseCase proxyProvideListUseCase(
            ContentAnalyticsModule instance,
            ContentAnalyticRepository contentAnalyticRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return instance.provideGetContentAnalyticListUseCase(contentAnalyticRepository, threadExecutor, postExecutionThread);
    }
}
