/*
 * Creates GetSuggestedChannelList objects on demand. get() asks each provider for a value, calls
 * the three-argument constructor with the repository, executor and post-execution thread, and lets
 * the members injector finish the object. The providers are only consulted inside get(), so
 * building the factory does no work. Two get() calls give two separate instances, each with its
 * own subscriptions. create() only forwards its arguments to the constructor.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSuggestedChannelList_Factory implements Factory<GetSuggestedChannelList> {
  /**
   * Runs after construction to fill any injected fields or methods; the object it returns is the
   * same one it was given.
   */
  private final MembersInjector<GetSuggestedChannelList> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSuggestedChannelList_Factory(
      MembersInjector<GetSuggestedChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSuggestedChannelList get() {
    // The order matters: construction first, injection second, so anything injected into members
    // is not visible inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSuggestedChannelList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetSuggestedChannelList> create(
      MembersInjector<GetSuggestedChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSuggestedChannelList_Factory(membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
