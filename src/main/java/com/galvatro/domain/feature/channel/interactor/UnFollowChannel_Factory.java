package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that returns a new UnFollowChannel on each get() call, with no caching.
 */
public final class UnFollowChannel_Factory implements Factory<UnFollowChannel> {
  private final MembersInjector<UnFollowChannel> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnFollowChannel_Factory(
      MembersInjector<UnFollowChannel> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnFollowChannel get() {
    // Dependencies come from the providers on every call, and member injection is applied to the
    // new instance before it is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UnFollowChannel(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Used by generated components to build the factory; the providers are only stored at this
   * point.
   */
  public static Factory<UnFollowChannel> create(
      MembersInjector<UnFollowChannel> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnFollowChannel_Factory(membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
