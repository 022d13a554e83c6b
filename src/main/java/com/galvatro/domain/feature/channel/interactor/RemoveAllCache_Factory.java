/*
 * Produces RemoveAllCache objects for the injector. get() pulls the channel repository, thread
 * executor and post-execution thread from their providers, builds a new RemoveAllCache with them,
 * and returns it after member injection. No provider is touched until get() runs, and each call
 * yields a separate instance. create() is a static entry point that simply calls the constructor
 * with the same four arguments.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoveAllCache_Factory implements Factory<RemoveAllCache> {
  /**
   * Performs field and method injection on the freshly built object; its return value is the
   * object itself.
   */
  private final MembersInjector<RemoveAllCache> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RemoveAllCache_Factory(
      MembersInjector<RemoveAllCache> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveAllCache get() {
    // Injection of members happens after the constructor, so the constructor cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RemoveAllCache(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<RemoveAllCache> create(
      MembersInjector<RemoveAllCache> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RemoveAllCache_Factory(membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
