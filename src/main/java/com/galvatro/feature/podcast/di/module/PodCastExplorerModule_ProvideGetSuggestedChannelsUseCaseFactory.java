/*
 * Bridges the explorer module's provideGetSuggestedChannelsUseCase to Dagger's Factory interface
 * for GetSuggestedChannelList. It keeps the module and three providers, for the channel
 * repository, thread executor and post-execution thread; on get it resolves them, calls the module
 * with the three values and fails with NullPointerException on a null result. This class caches
 * nothing, so the reuse asked for by the module's @PerActivity annotation is not handled inside
 * it.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory
    implements Factory<GetSuggestedChannelList> {
  private final PodCastExplorerModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSuggestedChannelList get() {
    // The repository provider is queried first, then the executor, then the post-execution thread,
    // matching the module method's parameter order.
    return Preconditions.checkNotNull(
        module.provideGetSuggestedChannelsUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSuggestedChannelList> create(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct entry that bypasses the providers and returns the module's result even if it is null.
   */
  public static GetSuggestedChannelList proxyProvideGetSuggestedChannelsUseCase(
      PodCastExplorerModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideGetSuggestedChannelsUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
