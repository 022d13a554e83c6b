/*
 * Turns ChannelListModule's GetAllChannelUseCase method into a Factory. The factory keeps the
 * module and three dependency providers, and each get resolves those providers and passes the
 * results to the module method. The factory itself caches nothing, so every get calls the module
 * again.
 */
package com.galvatro.feature.channelList.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelListModule_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetAllChannelUseCase> {
    /**
     * Module whose method builds the use case; it is stored as given, with no null check in this
     * class.
     */
    private final ChannelListModule module;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The public constructor and create build the same factory; the component calls create, which
     * returns it typed as Factory.
     */
    public ChannelListModule_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static Factory<GetAllChannelUseCase> create(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChannelListModule_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory(
                module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetAllChannelUseCase get() {
        // Java evaluates the three provider calls left to right, so the repository is resolved
        // first, then the executor, then the post-execution thread. A null from the module throws
        // a NullPointerException with the message below instead of reaching the consumer.
        return Preconditions.checkNotNull(
                module.provideGetAllChannelsUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
