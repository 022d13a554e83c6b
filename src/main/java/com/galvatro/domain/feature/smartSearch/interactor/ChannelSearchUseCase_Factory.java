/*
 * Wires ChannelSearchUseCase for Dagger. The constructor and the static create() only store a
 * members injector and three providers. The real work happens in get(), which obtains a
 * SmartSearchRepository, a ThreadExecutor and a PostExecutionThread, passes them to a newly
 * constructed use case, and returns it after the members injector has processed it.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelSearchUseCase_Factory implements Factory<ChannelSearchUseCase> {
  private final MembersInjector<ChannelSearchUseCase> membersInjector;

  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelSearchUseCase_Factory(
      MembersInjector<ChannelSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChannelSearchUseCase get() {
    // injectMembers gives back the very instance it was given, so the caller receives the object
    // built on the next lines with its members filled in.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChannelSearchUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Produces the same result as the public constructor, with the arguments in the same order.
   */
  public static Factory<ChannelSearchUseCase> create(
      MembersInjector<ChannelSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelSearchUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
