/*
 * Provides GetChannelFollowersUseCase through ChannelListModule. The factory holds the module plus
 * providers for the channel repository, thread executor and post-execution thread. Only when get
 * runs does it resolve them and pass them to the module's followers method. Repeated gets repeat
 * that resolution and the module call, because nothing is cached in this class.
 */
package com.galvatro.feature.channelList.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelListModule_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetChannelFollowersUseCase> {
    /**
     * Module instance whose followers method does the construction; it is not null-checked here.
     */
    private final ChannelListModule module;
    /**
     * These three providers are captured as references and are not resolved until get is called.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ChannelListModule_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory(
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
     * Equivalent to calling the public constructor; the component uses this form and receives a
     * Factory.
     */
    public static Factory<GetChannelFollowersUseCase> create(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChannelListModule_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory(
                module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetChannelFollowersUseCase get() {
        // Arguments are evaluated left to right: repository, executor, then post-execution thread.
        // A null from the module is rejected with a NullPointerException and the message below, so
        // consumers never receive null.
        return Preconditions.checkNotNull(
                module.provideGetChannelFollowersUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
