/*
 * Supplies the list use case from UserAssignmentModule. It takes a repository, an executor and a
 * thread from its providers and passes them to provideGetUserAssignmentListUseCase on every get. A
 * null result becomes a NullPointerException, and no instance is cached here. The static proxy
 * method makes the same module call with values the caller has already resolved.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory
    implements Factory<GetUserAssignmentList> {
  private final UserAssignmentModule module;

  private final Provider<LearningQueueRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * Stores all four references without null checks. A missing provider only fails when get
   * dereferences it.
   */
  public UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory(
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
   * Each call builds a new use case, because the module method constructs GetUserAssignmentList on
   * every call. The arguments are resolved in the order repository, executor, thread.
   */
  @Override
  public GetUserAssignmentList get() {
    return Preconditions.checkNotNull(
        module.provideGetUserAssignmentListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor.
   */
  public static Factory<GetUserAssignmentList> create(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls the module directly with values the caller has already resolved. Unlike get, it consults
   * no providers and performs no null check on the result.
   */
  public static GetUserAssignmentList proxyProvideGetUserAssignmentListUseCase(
      UserAssignmentModule instance,
      LearningQueueRepository repository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideGetUserAssignmentListUseCase(repository, executor, thread);
  }
}
