/*
 * Supplies a GetMyChannelsSubCategoryListUseCase to Dagger on demand. It keeps the HomeV2Module
 * together with providers for the channel repository, the thread executor and the post-execution
 * thread. On each get() it resolves those three and lets the module's provide method build the use
 * case. A null result is rejected with a NullPointerException, and nothing is cached, so each
 * request reaches the module again.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory
        implements Factory<GetMyChannelsSubCategoryListUseCase> {
    private final HomeV2Module module;

    /**
     * Held as a Provider so the repository is resolved only when get() runs, not when this factory
     * is built.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory(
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
    public GetMyChannelsSubCategoryListUseCase get() {
        // Arguments are evaluated left to right, so if the repository provider throws, the
        // executor providers are never asked. A null coming back from the module is turned into a
        // NullPointerException with the message below instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.provideGetMyChannelsSubCategoryListUseCase$presentation_abgAppRelease(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the same factory as the constructor. It stores the arguments as given, so
     * any null among them only shows up once get() is called.
     */
    public static Factory<GetMyChannelsSubCategoryListUseCase> create(
            HomeV2Module module,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory(
                module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
