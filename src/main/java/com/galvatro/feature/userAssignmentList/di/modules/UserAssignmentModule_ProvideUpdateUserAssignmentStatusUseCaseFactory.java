/*
 * Supplies the status-update use case from UserAssignmentModule. It takes a repository, an
 * executor and a thread from its providers and passes them to
 * provideUpdateUserAssignmentStatusUseCase. Every get makes a new module call, and the module
 * builds a new UpdateUserAssignmentStatus each time. Any single-instance behaviour for the
 * @PerActivity binding has to come from a caching wrapper around this factory. The proxy method
 * performs the bare module call for callers that already hold the arguments.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory
    implements Factory<UpdateUserAssignmentStatus> {
  private final UserAssignmentModule module;

  private final Provider<LearningQueueRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * Keeps the four references as given, with no null checks, so a null provider fails only inside
   * get.
   */
  public UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Resolves the repository, then the executor, then the thread before calling the module. A null
   * return throws NullPointerException with the message below.
   */
  @Override
  public UpdateUserAssignmentStatus get() {
    return Preconditions.checkNotNull(
        module.provideUpdateUserAssignmentStatusUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static Factory<UpdateUserAssignmentStatus> create(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Invokes the module method with arguments that are already resolved. It does not go through
   * providers or checkNotNull, so the module's return value comes back unchanged.
   */
  public static UpdateUserAssignmentStatus proxyProvideUpdateUserAssignmentStatusUseCase(
      UserAssignmentModule instance,
      LearningQueueRepository repository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideUpdateUserAssignmentStatusUseCase(repository, executor, thread);
  }
}
