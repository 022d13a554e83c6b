/*
 * Supplies GetWritableChannelUseCase objects. On each get() it fetches a repository, a thread
 * executor and a post-execution thread from its providers, constructs the use case with them, and
 * passes the result through the members injector. Because the providers are read per call, every
 * get() returns a new use case with its own CompositeSubscription. Whether the injected
 * dependencies are shared depends only on what the providers return. create() wraps the
 * constructor.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetWritableChannelUseCase_Factory implements Factory<GetWritableChannelUseCase> {
  /**
   * Completes injection of fields and methods on the new object and hands the same object back.
   */
  private final MembersInjector<GetWritableChannelUseCase> membersInjector;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetWritableChannelUseCase_Factory(
      MembersInjector<GetWritableChannelUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetWritableChannelUseCase get() {
    // The constructor receives its three dependencies directly, and member injection is layered on
    // afterwards in this single expression.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetWritableChannelUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetWritableChannelUseCase> create(
      MembersInjector<GetWritableChannelUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetWritableChannelUseCase_Factory(membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
