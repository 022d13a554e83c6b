/*
 * Builds DismissAssignmentUseCase instances for Dagger from an assignment repository, a thread
 * executor and a post-execution thread, each read from its own provider on every get() call. The
 * new object is then passed to the members injector so any remaining injection runs after
 * construction. Unlike the thread-executor-first factories nearby, the repository provider comes
 * first here, matching the DismissAssignmentUseCase constructor.
 */
package com.galvatro.domain.feature.assignment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DismissAssignmentUseCase_Factory implements Factory<DismissAssignmentUseCase> {
  private final MembersInjector<DismissAssignmentUseCase> membersInjector;

  private final Provider<AssignmentRepository> assignmentRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DismissAssignmentUseCase_Factory(
      MembersInjector<DismissAssignmentUseCase> membersInjector,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DismissAssignmentUseCase get() {
    // The repository goes first because that is the constructor's parameter order; swapping
    // arguments would not compile, since the three types differ.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DismissAssignmentUseCase(
            assignmentRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut for the constructor; it stores the providers unchecked and does not call them
   * until get() runs.
   */
  public static Factory<DismissAssignmentUseCase> create(
      MembersInjector<DismissAssignmentUseCase> membersInjector,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DismissAssignmentUseCase_Factory(
        membersInjector,
        assignmentRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
