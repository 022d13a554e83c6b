/*
 * Dagger factory that builds a new GetChannelStreamCardList on each get() call. It reads the
 * repository, thread executor and post-execution thread from their providers and then runs the
 * members injector on the new instance. create only wraps the four arguments, deferring all
 * provider reads until get().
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
 * The factory holds its injector and providers and caches nothing, so each get() returns a
 * distinct use case.
 */
public final class GetChannelStreamCardList_Factory implements Factory<GetChannelStreamCardList> {
  private final MembersInjector<GetChannelStreamCardList> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelStreamCardList_Factory(
      MembersInjector<GetChannelStreamCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelStreamCardList get() {
    // The constructor order is repository, executor, post-thread, which must stay in step with the
    // use case constructor. injectMembers returns the same object after member injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetChannelStreamCardList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * This is a static wrapper with no validation; a null provider fails only when get() is called.
   */
  public static Factory<GetChannelStreamCardList> create(
      MembersInjector<GetChannelStreamCardList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelStreamCardList_Factory(
        membersInjector,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
