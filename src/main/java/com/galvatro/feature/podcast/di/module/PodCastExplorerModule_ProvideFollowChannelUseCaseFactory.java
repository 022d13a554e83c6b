/*
 * Turns the explorer module's provideFollowChannelUseCase into a Factory for FollowChannel. The
 * constructor fixes the module plus providers for the channel repository, thread executor and
 * post-execution thread; get resolves those three providers in that order, passes the results to
 * the module and raises NullPointerException if the module returns null. Because the module
 * binding is unscoped and this class stores no result, every get yields whatever fresh object the
 * module builds.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodCastExplorerModule_ProvideFollowChannelUseCaseFactory
    implements Factory<FollowChannel> {
  private final PodCastExplorerModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideFollowChannelUseCaseFactory(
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
  public FollowChannel get() {
    // Each call asks every provider again, so the lifetimes of the dependencies follow those
    // providers' own scoping.
    return Preconditions.checkNotNull(
        module.provideFollowChannelUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowChannel> create(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideFollowChannelUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * For callers holding concrete dependencies: calls the module method on the given instance
   * directly, without provider lookups or the null check.
   */
  public static FollowChannel proxyProvideFollowChannelUseCase(
      PodCastExplorerModule instance,
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideFollowChannelUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
