/*
 * Supplies a ManagerAssignmentDetailsUseCase by forwarding the repository, thread executor and
 * post-execution thread, resolved from their providers, to the feature module's provide method.
 * The component creates it with create() and caches its output through DoubleCheck, so the module
 * method normally runs once per component.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The module instance and three providers are fixed at construction. The dependencies themselves
 * are fetched only when get() runs.
 */
public final class ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory
    implements Factory<ManagerAssignmentDetailsUseCase> {
  private final ManagerDashboardConsumptionModule module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory(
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
   * The component calls this factory method rather than the constructor. Both take the same four
   * arguments in the same order.
   */
  public static Factory<ManagerAssignmentDetailsUseCase> create(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  @Override
  @Nullable
  public ManagerAssignmentDetailsUseCase get() {
    return module.provideManagerAssignmentDetailsUseCase(
        managerDashboardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
