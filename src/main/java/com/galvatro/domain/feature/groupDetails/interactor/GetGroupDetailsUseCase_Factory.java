/*
 * Supplies GetGroupDetailsUseCase objects: each get() call pulls the repository, thread executor
 * and post-execution thread from their providers, constructs a new use case with them in that
 * order and then hands it to the members injector before returning it. The static create method is
 * a plain alternative to calling the constructor.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetGroupDetailsUseCase_Factory implements Factory<GetGroupDetailsUseCase> {
  /**
   * Applied to the instance only after its constructor has finished, so injected members cannot be
   * relied on inside the constructor.
   */
  private final MembersInjector<GetGroupDetailsUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGroupDetailsUseCase_Factory(
      MembersInjector<GetGroupDetailsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupDetailsUseCase get() {
    // A fresh GetGroupDetailsUseCase is built each time, so each caller gets its own
    // CompositeSubscription; whether the dependencies are shared depends on the providers'
    // scoping.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetGroupDetailsUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Wraps the four arguments in a new factory with no caching.
   */
  public static Factory<GetGroupDetailsUseCase> create(
      MembersInjector<GetGroupDetailsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGroupDetailsUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
