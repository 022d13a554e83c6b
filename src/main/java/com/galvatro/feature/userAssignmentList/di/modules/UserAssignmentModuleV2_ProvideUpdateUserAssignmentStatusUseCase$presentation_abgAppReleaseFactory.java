/*
 * Supplies UpdateUserAssignmentStatus by taking a learning queue repository, a thread executor and
 * a post-execution thread from its providers and passing them to the module's
 * provideUpdateUserAssignmentStatusUseCase$presentation_abgAppRelease. This factory caches
 * nothing. DaggerUserAssignmentComponent wraps it in DoubleCheck, so only the first get on a
 * component reaches this code and later calls reuse that result.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseFactory
    implements Factory<UpdateUserAssignmentStatus> {
  private final UserAssignmentModuleV2 module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the module and providers by reference without null checks. Any null passed here only
   * fails, with NullPointerException, when get runs.
   */
  public UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseFactory(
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
   * Resolves the repository, then the executor, then the thread before calling the module. A null
   * result throws NullPointerException with the message below, and with DoubleCheck a failed get
   * caches nothing.
   */
  @Override
  public UpdateUserAssignmentStatus get() {
    return Preconditions.checkNotNull(
        module.provideUpdateUserAssignmentStatusUseCase$presentation_abgAppRelease(
            learningQueueRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor. DaggerUserAssignmentComponent uses this form before wrapping
   * the result in DoubleCheck.
   */
  public static Factory<UpdateUserAssignmentStatus> create(
      UserAssignmentModuleV2 module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseFactory(
        module,
        learningQueueRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
