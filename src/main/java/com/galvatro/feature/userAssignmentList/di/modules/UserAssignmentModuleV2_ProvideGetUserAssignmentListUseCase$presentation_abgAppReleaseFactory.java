/*
 * Supplies GetUserAssignmentList by taking a learning queue repository, a thread executor and a
 * post-execution thread from its providers and passing them to the module's
 * provideGetUserAssignmentListUseCase$presentation_abgAppRelease. Each get repeats the lookups and
 * the module call. DaggerUserAssignmentComponent does not wrap this factory in DoubleCheck, so
 * every presenter it supplies triggers a new module call.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_abgAppReleaseFactory
    implements Factory<GetUserAssignmentList> {
  private final UserAssignmentModuleV2 module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and the providers by reference without null checks. A null passed here shows
   * up as a NullPointerException on the first get.
   */
  public UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_abgAppReleaseFactory(
      UserAssignmentModuleV2 module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The providers are asked in the order repository, executor, thread. For
   * ApplicationComponent-backed providers, each of these calls reaches that component again. A
   * null from the module throws NullPointerException with the message below.
   */
  @Override
  public GetUserAssignmentList get() {
    return Preconditions.checkNotNull(
        module.provideGetUserAssignmentListUseCase$presentation_abgAppRelease(
            learningQueueRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor. This is the form used in
   * DaggerUserAssignmentComponent.initialize.
   */
  public static Factory<GetUserAssignmentList> create(
      UserAssignmentModuleV2 module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_abgAppReleaseFactory(
        module,
        learningQueueRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
