/*
 * Provides RemoveLeaderOrAdminUseCase instances for injection. get() asks the thread-executor,
 * post-execution-thread and repository providers for their values and constructs the use case with
 * them in that order. It hands the new object to the members injector before returning it. create
 * is a static shortcut that builds the factory from the same four collaborators.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoveLeaderOrAdminUseCase_Factory implements Factory<RemoveLeaderOrAdminUseCase> {
  private final MembersInjector<RemoveLeaderOrAdminUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  public RemoveLeaderOrAdminUseCase_Factory(
      MembersInjector<RemoveLeaderOrAdminUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
  }

  /**
   * Nothing is cached between calls; two get() calls return two use cases, which share
   * collaborators only if the providers return the same objects.
   */
  @Override
  public RemoveLeaderOrAdminUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RemoveLeaderOrAdminUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), groupListRepositoryProvider.get()));
  }

  /**
   * Parameters keep the same order as the constructor above, with the members injector first.
   */
  public static Factory<RemoveLeaderOrAdminUseCase> create(
      MembersInjector<RemoveLeaderOrAdminUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    return new RemoveLeaderOrAdminUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
  }
}
