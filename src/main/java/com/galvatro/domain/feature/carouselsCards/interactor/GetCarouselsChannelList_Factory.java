/*
 * Supplies Dagger with a GetCarouselsChannelList. It obtains the channel repository, thread
 * executor and post-execution thread from their providers, constructs the use case, then applies
 * member injection. The factory stores only providers, so each get call yields a fresh use case
 * with its own subscription set.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCarouselsChannelList_Factory implements Factory<GetCarouselsChannelList> {
  private final MembersInjector<GetCarouselsChannelList> membersInjector;

  /**
   * Supplies the first constructor argument, matching the use case's parameter order.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCarouselsChannelList_Factory(MembersInjector<GetCarouselsChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCarouselsChannelList get() {
    // The three providers are called on every get; this factory keeps no instance between calls.
    return MembersInjectors.injectMembers(membersInjector, new GetCarouselsChannelList(
        channelRepositoryProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, with the result exposed only as a Factory.
   */
  public static Factory<GetCarouselsChannelList> create(
      MembersInjector<GetCarouselsChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCarouselsChannelList_Factory(membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
