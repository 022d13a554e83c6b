/*
 * Exposes ChannelListModule's structured-item method as a Factory for
 * GetStructuredItemByIdsUseCase. It keeps the module and three dependency providers. Each get
 * resolves them in order and calls the module, returning its result after a null check. The
 * factory stores no result, so every get reaches the module again.
 */
package com.galvatro.feature.channelList.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelListModule_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetStructuredItemByIdsUseCase> {
    /**
     * Module whose structured-item method creates the use case; it is accepted here without a null
     * check.
     */
    private final ChannelListModule module;
    /**
     * Kept unresolved until get, so building the factory has no side effects on these
     * dependencies.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ChannelListModule_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory(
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
     * Static form of the constructor that the component uses; the return type hides the concrete
     * class behind Factory.
     */
    public static Factory<GetStructuredItemByIdsUseCase> create(
            ChannelListModule module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChannelListModule_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory(
                module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetStructuredItemByIdsUseCase get() {
        // Java evaluates arguments left to right, so the repository is fetched before the executor
        // and the post-execution thread. A null from the module method throws a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideGetStructuredItemUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
