/*
 * Supplies FollowChannel objects to Dagger by delegating to
 * ChannelModule.provideFollowChannelUseCase. It holds the module plus one Provider for each of
 * that method's three arguments. get() asks each provider for a value, calls the module method and
 * rejects a null result. create() builds the factory, and the static method calls the module
 * directly with values already in hand.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideFollowChannelUseCaseFactory implements Factory<FollowChannel> {
  private final ChannelModule module;

  /**
   * Providers are stored, not resolved: nothing is fetched until get() runs, and each get()
   * fetches again.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideFollowChannelUseCaseFactory(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FollowChannel get() {
    // Java evaluates the arguments left to right, so the repository is fetched before the executor
    // and the post-execution thread; if the module returned null, checkNotNull would throw
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideFollowChannelUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowChannel> create(ChannelModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideFollowChannelUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link ChannelModule#provideFollowChannelUseCase} */
  public static FollowChannel provideFollowChannelUseCase(ChannelModule instance, ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Unlike get(), this passes the given values straight through and does not check the result
    // for null.
    return instance.provideFollowChannelUseCase(channelRepository, threadExecutor, postExecutionThread);
  }
}
