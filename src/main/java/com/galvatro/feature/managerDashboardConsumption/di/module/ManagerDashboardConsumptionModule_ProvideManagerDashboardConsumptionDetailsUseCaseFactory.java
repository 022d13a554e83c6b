/*
 * Supplies a ManagerDashboardConsumptionDetailsUseCase by calling the feature module's provide
 * method with a repository, thread executor and post-execution thread pulled from providers on
 * each get(). The component obtains it from create() and caches the first result with DoubleCheck,
 * so that one use case instance serves the presenter for the component's lifetime.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The module and three providers are stored as given. This class does not check them for null, so
 * a null provider would fail only when get() dereferences it.
 */
public final class ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory
    implements Factory<ManagerDashboardConsumptionDetailsUseCase> {
  private final ManagerDashboardConsumptionModule module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory(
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
   * The component uses this as the entry point. It simply forwards the four arguments to the
   * constructor in the same order.
   */
  public static Factory<ManagerDashboardConsumptionDetailsUseCase> create(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  @Override
  @Nullable
  public ManagerDashboardConsumptionDetailsUseCase get() {
    return module.provideManagerDashboardConsumptionDetailsUseCase(
        managerDashboardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
