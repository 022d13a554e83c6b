/*
 * Supplies DeleteGroupUseCase objects to the injection framework. get constructs a new use case
 * from the current values of the ThreadExecutor, PostExecutionThread and GroupRepository
 * providers, in that constructor order. It then runs the MembersInjector over the object, so field
 * and method injection happen before the object is handed out.
 */
package com.galvatro.domain.feature.group.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteGroupUseCase_Factory implements Factory<DeleteGroupUseCase> {
  private final MembersInjector<DeleteGroupUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public DeleteGroupUseCase_Factory(
      MembersInjector<DeleteGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public DeleteGroupUseCase get() {
    // Each get call makes a new instance, and only the providers decide whether the executor,
    // thread and repository objects are reused between calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeleteGroupUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            groupRepositoryProvider.get()));
  }

  /**
   * A static entry point that forwards its four arguments to the constructor.
   */
  public static Factory<DeleteGroupUseCase> create(
      MembersInjector<DeleteGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    return new DeleteGroupUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        groupRepositoryProvider);
  }
}
