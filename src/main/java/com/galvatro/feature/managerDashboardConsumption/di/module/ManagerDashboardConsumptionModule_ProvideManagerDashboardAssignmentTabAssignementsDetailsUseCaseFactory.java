/*
 * Supplies a ManagerDashboardAssignmentTabAssignementsDetailsUseCase from the feature module's
 * provide method, feeding it the repository, thread executor and post-execution thread taken from
 * providers at call time. The component builds it via create() and wraps it in DoubleCheck, so the
 * repeated calls get() would otherwise make are collapsed into one per component.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The class keeps the module and three providers in final fields. It is stateless beyond those, so
 * one instance can be asked repeatedly.
 */
public final class ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory
    implements Factory<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> {
  private final ManagerDashboardConsumptionModule module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * This returns the new factory as a Factory. Argument order must be module, repository,
   * executor, post-execution thread, as the component passes them.
   */
  public static Factory<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> create(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  @Override
  @Nullable
  public ManagerDashboardAssignmentTabAssignementsDetailsUseCase get() {
    return module.provideManagerDashboardAssignmentTabAssignementsDetailsUseCase(
        managerDashboardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
