/*
 * Supplies a GetAllChannelUseCase to Dagger on demand. It stores the HomeV2Module and three
 * providers, then on each get() pulls a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread and passes them to the module's provide method. The result is null-checked
 * before it is returned. Nothing is cached here, so every get() call goes back to the module.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeV2Module_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetAllChannelUseCase> {
    /**
     * Module whose provide method builds the use case. It is held by reference, and every get()
     * call goes through it.
     */
    private final HomeV2Module module;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeV2Module_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory(
            HomeV2Module module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAllChannelUseCase get() {
        // Dependencies are fetched here rather than in the constructor, in the module method's
        // parameter order: repository, thread executor, then post-execution thread. If the module
        // returns null, checkNotNull throws a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideGetAllChannelsUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the four arguments in a new factory without checking them, so a null provider or
     * module fails when get() first runs.
     */
    public static Factory<GetAllChannelUseCase> create(
            HomeV2Module module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeV2Module_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory(
                module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
