/*
 * Wraps ChannelListModule's GetChannelList method as a Factory. It stores the module and the three
 * shared dependency providers at construction time. Each get resolves all three and calls the
 * module again, so this class keeps no instance.
 */
package com.galvatro.feature.channelList.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelListModule_ProvideGetChannelsUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetChannelList> {
    /**
     * Module that actually builds GetChannelList; it is held without a null check.
     */
    private final ChannelListModule module;
    /**
     * Providers are held unresolved; resolving happens only inside get.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ChannelListModule_ProvideGetChannelsUseCase$presentation_abgAppReleaseFactory(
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
     * Static constructor alternative used by the component; it exposes the result as Factory.
     */
    public static Factory<GetChannelList> create(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChannelListModule_ProvideGetChannelsUseCase$presentation_abgAppReleaseFactory(
                module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetChannelList get() {
        // Resolves the repository first, then the executor, then the post-execution thread,
        // because Java evaluates arguments left to right. If the module returns null, a
        // NullPointerException with the message below is thrown at this point.
        return Preconditions.checkNotNull(
                module.provideGetChannelsUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
