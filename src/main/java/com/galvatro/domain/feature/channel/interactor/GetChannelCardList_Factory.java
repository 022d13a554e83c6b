/*
 * Dagger factory that creates a fresh GetChannelCardList per get() call from the repository,
 * thread executor and post-execution thread providers, and runs the members injector on the
 * result. Providers are only read inside get(), so building the factory through create does not
 * create any dependency.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Holds the members injector and three providers. Each get() call reads every provider once and
 * constructs a new use case.
 */
public final class GetChannelCardList_Factory implements Factory<GetChannelCardList> {
  private final MembersInjector<GetChannelCardList> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelCardList_Factory(
      MembersInjector<GetChannelCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelCardList get() {
    // The constructor order here is repository, executor, post-thread and must match
    // GetChannelCardList's injected constructor. injectMembers then returns the same instance
    // after member injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetChannelCardList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * This is a static wrapper with no checks; it returns a factory around the given injector and
   * providers.
   */
  public static Factory<GetChannelCardList> create(
      MembersInjector<GetChannelCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelCardList_Factory(
        membersInjector,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
