/*
 * Supplies a GetStructuredItemByIdsUseCase to Dagger on demand. The HomeV2Module and three
 * providers are stored at construction. Each get() resolves the channel repository, thread
 * executor and post-execution thread, in that order, and hands them to the module's provide
 * method. The returned use case is checked for null, and no instance is kept between calls.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeV2Module_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetStructuredItemByIdsUseCase> {
    /**
     * The provide method called through this module decides how the use case is assembled. This
     * factory only feeds it the resolved dependencies.
     */
    private final HomeV2Module module;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeV2Module_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory(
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
    public GetStructuredItemByIdsUseCase get() {
        // All three providers are asked at call time, so whether the same repository or executor
        // instance is reused depends on how those providers are scoped. If the module returns
        // null, Preconditions.checkNotNull throws with the message below.
        return Preconditions.checkNotNull(
                module.provideGetStructuredItemUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the arguments in a new factory with no validation. A null provider is only detected
     * when get() dereferences it.
     */
    public static Factory<GetStructuredItemByIdsUseCase> create(
            HomeV2Module module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeV2Module_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory(
                module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
