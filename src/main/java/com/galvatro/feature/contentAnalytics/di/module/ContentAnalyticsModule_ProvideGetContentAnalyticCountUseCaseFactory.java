/*
 * Adapts ContentAnalyticsModule.provideGetContentAnalyticCountUseCase to Dagger's Provider
 * interface. The constructor only stores the module and three dependency providers. Each get()
 * then fetches a repository, a thread executor and a post-execution thread from them and passes
 * all three to the module method. Nothing is cached here, so every get() calls the module method
 * again; DaggerContentAnalyticsComponent wraps this factory in DoubleCheck to keep a single
 * result.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory
        implements Factory<GetContentAnalyticCountUseCase> {
    /**
     * The module instance whose provide method is invoked; in the component this is the builder's
     * module, supplied or defaulted.
     */
    private final ContentAnalyticsModule module;

    private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory(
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
     * The three provider get() calls run in argument order before the module method. A null result
     * from the module method becomes a NullPointerException with the given message.
     */
    @Override
    public GetContentAnalyticCountUseCase get() {
        return Preconditions.checkNotNull(
                module.provideGetContentAnalyticCountUseCase(
                        contentAnalyticRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by DaggerContentAnalyticsComponent, equivalent to calling the
     * constructor.
     */
    public static Factory<GetContentAnalyticCountUseCase> create(
            ContentAnalyticsModule module,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory(
                module,
                contentAnalyticRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Calls the module method with already-resolved arguments, bypassing both the providers and
     * the null check that get() applies.
     */
    public static GetContentAnalyticCountUseCase proxyProvideCountUseCase(
            ContentAnalyticsModule instance,
            ContentAnalyticRepository contentAnalyticRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return instance.provideGetContentAnalyticCountUseCase(contentAnalyticRepository, threadExecutor, postExecutionThread);
    }
}
