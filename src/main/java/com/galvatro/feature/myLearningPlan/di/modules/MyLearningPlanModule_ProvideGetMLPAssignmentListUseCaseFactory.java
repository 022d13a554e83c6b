/*
 * Supplies GetMLPAssignmentListUseCase by calling the module's provide method with a repository, a
 * thread executor and a post-execution thread pulled from three providers. No instance is kept.
 * Each get asks all three providers again and calls the module again, so one-instance behaviour
 * depends on wrapping this factory, as the component does with DoubleCheck.
 */
package com.galvatro.feature.myLearningPlan.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory
    implements Factory<GetMLPAssignmentListUseCase> {
  private final MyLearningPlanModule module;

  private final Provider<MyLearningPlanRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory(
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
   * Arguments are fetched in the order repository, executor, post thread; a null from the module
   * raises a NullPointerException with the message below rather than reaching callers.
   */
  @Override
  public GetMLPAssignmentListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetMLPAssignmentListUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same object as the constructor; the component wires the factory through this method.
   */
  public static Factory<GetMLPAssignmentListUseCase> create(
      MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
