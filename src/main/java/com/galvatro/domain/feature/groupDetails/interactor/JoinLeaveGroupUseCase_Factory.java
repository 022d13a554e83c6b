/*
 * Provides JoinLeaveGroupUseCase instances for injection. get() fetches the repository,
 * ThreadExecutor and PostExecutionThread from their providers in the order the @Inject constructor
 * declares them and builds a new use case. It passes that use case through the members injector
 * before returning it, and create wraps the four collaborators in a new factory.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JoinLeaveGroupUseCase_Factory implements Factory<JoinLeaveGroupUseCase> {
  /**
   * Runs after the constructor, so injected fields and methods are applied to the finished
   * instance.
   */
  private final MembersInjector<JoinLeaveGroupUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public JoinLeaveGroupUseCase_Factory(
      MembersInjector<JoinLeaveGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Builds a new use case on every call; since each provider is queried each time, sharing of the
   * repository or executors across instances depends only on the providers' scoping.
   */
  @Override
  public JoinLeaveGroupUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new JoinLeaveGroupUseCase(
            groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<JoinLeaveGroupUseCase> create(
      MembersInjector<JoinLeaveGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JoinLeaveGroupUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
