/*
 * Adapts the channel detail module's provideGetChannelStreamListUseCase, which builds a
 * GetChannelStreamCardList, to Dagger's Factory interface. The module and the providers for the
 * channel repository, thread executor and post-execution thread are fixed at construction; each
 * get resolves the three providers, hands the values to the module method and fails with
 * NullPointerException if it returns null. No result is cached here. A static proxy reaches the
 * same module method with values the caller already has.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory
    implements Factory<GetChannelStreamCardList> {
  private final PodCastExplorerChannelDetailModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelStreamCardList get() {
    // Provider lookups happen in argument order, repository first, on each call; an exception from
    // any of them propagates before the module method is reached.
    return Preconditions.checkNotNull(
        module.provideGetChannelStreamListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the object typed as the Factory interface.
   */
  public static Factory<GetChannelStreamCardList> create(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Unlike get, this path applies no null check to the module's result.
   */
  public static GetChannelStreamCardList proxyProvideGetChannelStreamListUseCase(
      PodCastExplorerChannelDetailModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideGetChannelStreamListUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
