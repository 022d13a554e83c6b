/*
 * Dagger factory that builds a new GetChannelFeaturedCardListUseCase each time get() is called. It
 * obtains the repository, thread executor and post-execution thread from their providers and
 * passes the constructed object through the members injector. create only stores the four
 * arguments in a new factory, so no provider is read until get() runs.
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
 * The factory is stateless apart from its injector and providers, so it never caches a use case
 * between calls.
 */
public final class GetChannelFeaturedCardListUseCase_Factory
    implements Factory<GetChannelFeaturedCardListUseCase> {
  private final MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelFeaturedCardListUseCase_Factory(
      MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFeaturedCardListUseCase get() {
    // The repository comes first, then the executor and post-thread, matching the use case
    // constructor. injectMembers returns the same object once any member injection has been
    // applied.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetChannelFeaturedCardListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * This is a static wrapper around the constructor that performs no null or argument checks.
   */
  public static Factory<GetChannelFeaturedCardListUseCase> create(
      MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelFeaturedCardListUseCase_Factory(
        membersInjector,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
