/*
 * Exposes the explorer module's provideUnFollowChannelUseCase as a Factory for UnFollowChannel.
 * Construction captures the module and the providers for the channel repository, thread executor
 * and post-execution thread; get fetches one value from each, in that order, passes them to the
 * module and rejects a null return with NullPointerException. The module gives this binding no
 * scope and the factory holds no result, so each get can produce a separate UnFollowChannel. A
 * static proxy offers the same call for values the caller already holds.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory
    implements Factory<UnFollowChannel> {
  private final PodCastExplorerModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory(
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
  public UnFollowChannel get() {
    // An exception from any provider surfaces here before the module method is entered.
    return Preconditions.checkNotNull(
        module.provideUnFollowChannelUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<UnFollowChannel> create(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Skips the null check that get applies.
   */
  public static UnFollowChannel proxyProvideUnFollowChannelUseCase(
      PodCastExplorerModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideUnFollowChannelUseCase(
        channelRepository, threadExecutor, postExecutionThread);
  }
}
