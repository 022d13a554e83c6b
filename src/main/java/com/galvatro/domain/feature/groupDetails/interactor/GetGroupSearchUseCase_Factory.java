/*
 * Produces GetGroupSearchUseCase objects: get() resolves the repository, thread executor and
 * post-execution thread from their providers, gives them to the GetGroupSearchUseCase constructor
 * in that order and then applies the members injector to the result. Nothing is resolved until
 * get() is called, and each call builds a new instance.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetGroupSearchUseCase_Factory implements Factory<GetGroupSearchUseCase> {
  /**
   * Applied after the constructor returns, so any injected members are set only once construction
   * is complete.
   */
  private final MembersInjector<GetGroupSearchUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGroupSearchUseCase_Factory(
      MembersInjector<GetGroupSearchUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupSearchUseCase get() {
    // The argument order must match the use case constructor, repository first; the compiler
    // checks this because the three types differ.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetGroupSearchUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards directly to the constructor and caches nothing, so each call yields an independent
   * factory.
   */
  public static Factory<GetGroupSearchUseCase> create(
      MembersInjector<GetGroupSearchUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGroupSearchUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
