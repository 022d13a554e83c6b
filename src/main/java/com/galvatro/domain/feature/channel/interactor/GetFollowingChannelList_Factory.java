/*
 * Builds GetFollowingChannelList objects for Dagger. Each get() reads a ChannelRepository,
 * ThreadExecutor and PostExecutionThread from the three providers and passes them to the
 * constructor. It then runs the members injector on the new object before returning it. The
 * providers are read on every call, not when the factory is built, so each get() makes a fresh
 * instance from whatever the providers hand out at that moment. create() is a static shortcut to
 * the constructor.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFollowingChannelList_Factory implements Factory<GetFollowingChannelList> {
  /**
   * Applies field and method injection to an already constructed object; injectMembers returns
   * that same object, which is why get() can return its result directly.
   */
  private final MembersInjector<GetFollowingChannelList> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFollowingChannelList_Factory(
      MembersInjector<GetFollowingChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFollowingChannelList get() {
    // Members are injected only after the constructor returns, so injected fields are still unset
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetFollowingChannelList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetFollowingChannelList> create(
      MembersInjector<GetFollowingChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFollowingChannelList_Factory(membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
