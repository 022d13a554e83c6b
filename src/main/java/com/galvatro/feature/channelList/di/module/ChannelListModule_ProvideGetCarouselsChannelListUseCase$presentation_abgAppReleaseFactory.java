/*
 * Supplies GetCarouselsChannelList by delegating to ChannelListModule. On each get it pulls a
 * ChannelRepository, a ThreadExecutor and a PostExecutionThread from its stored providers and
 * hands them to the module's carousel-list method. No result is kept between calls, so two gets
 * mean two module invocations.
 */
package com.galvatro.feature.channelList.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelListModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetCarouselsChannelList> {
    /**
     * Fixed when the factory is built; the component supplies the module instance its builder held
     * at that time.
     */
    private final ChannelListModule module;
    /**
     * Stored providers are only read inside get, so constructing this factory resolves none of its
     * dependencies.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ChannelListModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory(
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
     * Static entry point used by the component; it returns the interface type so callers depend
     * only on Factory.
     */
    public static Factory<GetCarouselsChannelList> create(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChannelListModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory(
                module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetCarouselsChannelList get() {
        // Resolves the repository, then the executor, then the post-execution thread in argument
        // order. A null return from the module method throws a NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                module.provideGetCarouselsChannelListUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
