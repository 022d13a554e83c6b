/*
 * Builds GetAssignedTeamsUseCase instances for Dagger. get() pulls a GroupListRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and passes them to the
 * constructor in that order. It then runs the members injector on the new object before returning
 * it. create() is the static entry point that wraps the four collaborators in a factory.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAssignedTeamsUseCase_Factory implements Factory<GetAssignedTeamsUseCase> {
  /**
   * Applied after construction, so any injected fields or methods of the use case are filled in
   * only once the constructor has run.
   */
  private final MembersInjector<GetAssignedTeamsUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAssignedTeamsUseCase_Factory(
      MembersInjector<GetAssignedTeamsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAssignedTeamsUseCase get() {
    // Every call constructs a fresh use case and asks each provider again. Whether the
    // dependencies are shared across calls depends on how those providers are bound.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAssignedTeamsUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetAssignedTeamsUseCase> create(
      MembersInjector<GetAssignedTeamsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAssignedTeamsUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
