/*
 * Dagger factory that builds a new ChannelSubscribeUnSubscribeUseCase on every get() call. At that
 * moment it pulls the thread executor, post-execution thread and channel repository from their
 * providers, then runs the members injector on the new instance before returning it. The factory
 * keeps no instance, so every call yields a fresh object. The static create method only wraps the
 * four dependencies in a new factory.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelSubscribeUnSubscribeUseCase_Factory implements Factory<ChannelSubscribeUnSubscribeUseCase> {
  private final MembersInjector<ChannelSubscribeUnSubscribeUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  public ChannelSubscribeUnSubscribeUseCase_Factory(
      MembersInjector<ChannelSubscribeUnSubscribeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelSubscribeUnSubscribeUseCase get() {
    // The constructor takes its arguments in executor, post-thread, repository order, unlike the
    // sibling use cases that take the repository first. Keep this order matching the use case's
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChannelSubscribeUnSubscribeUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            channelRepositoryProvider.get()));
  }

  /**
   * This is a plain static wrapper around the constructor; it performs no validation, so null
   * providers are not caught until get() runs.
   */
  public static Factory<ChannelSubscribeUnSubscribeUseCase> create(
      MembersInjector<ChannelSubscribeUnSubscribeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new ChannelSubscribeUnSubscribeUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        channelRepositoryProvider);
  }
}
