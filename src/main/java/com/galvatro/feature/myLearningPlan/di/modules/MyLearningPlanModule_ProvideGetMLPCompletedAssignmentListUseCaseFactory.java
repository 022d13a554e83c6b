/*
 * Supplies GetMLPCompletedAssignmentListUseCase by calling the module's provide method with a
 * repository, a thread executor and a post-execution thread drawn from three providers. Nothing is
 * stored between calls. Every get queries all three providers and the module afresh, so sharing
 * one use case relies on a caching wrapper, which the component adds with DoubleCheck.
 */
package com.galvatro.feature.myLearningPlan.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory
    implements Factory<GetMLPCompletedAssignmentListUseCase> {
  private final MyLearningPlanModule module;

  private final Provider<MyLearningPlanRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory(
      MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The repository, executor and post thread are requested in that order, and a null returned by
   * the module is turned into a NullPointerException with the message below instead of being
   * passed on.
   */
  @Override
  public GetMLPCompletedAssignmentListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetMLPCompletedAssignmentListUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the component builds this factory through here.
   */
  public static Factory<GetMLPCompletedAssignmentListUseCase> create(
      MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
