/*
 * Adapts ChannelListModule's sub-category list method into a Factory for
 * GetMyChannelsSubCategoryListUseCase. Construction only stores the module and three providers.
 * Each get then resolves a ChannelRepository, ThreadExecutor and PostExecutionThread and passes
 * them to the module method. Because the result is not stored, every get produces whatever the
 * module returns for that call.
 */
package com.galvatro.feature.channelList.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelListModule_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetMyChannelsSubCategoryListUseCase> {
    /**
     * Module holding the sub-category list method; this class performs no null check on it.
     */
    private final ChannelListModule module;
    /**
     * Held as providers rather than values, so nothing is resolved until get runs and each get
     * resolves them again.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ChannelListModule_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Same result as the public constructor; the component calls this and sees only the Factory
     * interface.
     */
    public static Factory<GetMyChannelsSubCategoryListUseCase> create(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChannelListModule_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory(
                module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetMyChannelsSubCategoryListUseCase get() {
        // Argument order fixes resolution order: repository, executor, then post-execution thread.
        // A null return from the module triggers a NullPointerException with the message below, so
        // the use case is never handed on as null.
        return Preconditions.checkNotNull(
                module.provideGetMyChannelsSubCategoryListUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
