/*
 * Creates GetSmartSearchGroupListUseCase instances: get() resolves the repository, thread executor
 * and post-execution thread through their providers, constructs the use case with them in that
 * order and applies the members injector before returning it. Dependencies are looked up again on
 * each get() call.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSmartSearchGroupListUseCase_Factory implements Factory<GetSmartSearchGroupListUseCase> {
  /**
   * Applied only after the constructor has run, so injected members are not available during
   * construction.
   */
  private final MembersInjector<GetSmartSearchGroupListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSmartSearchGroupListUseCase_Factory(
      MembersInjector<GetSmartSearchGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSmartSearchGroupListUseCase get() {
    // Each call returns a separate use case, so cancelling pending searches on one instance leaves
    // other instances running.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSmartSearchGroupListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Delegates straight to the constructor with no caching or validation.
   */
  public static Factory<GetSmartSearchGroupListUseCase> create(
      MembersInjector<GetSmartSearchGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSmartSearchGroupListUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
