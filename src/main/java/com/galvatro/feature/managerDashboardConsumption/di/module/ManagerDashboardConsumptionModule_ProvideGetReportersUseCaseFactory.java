/*
 * Supplies a GetReportersUseCase by calling the feature module's provide method with a repository,
 * thread executor and post-execution thread taken from three providers. The component obtains it
 * through create() and wraps it in DoubleCheck, so this class itself adds no caching.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The class holds the module and three providers as final fields. Every get() asks each provider
 * again.
 */
public final class ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory
    implements Factory<GetReportersUseCase> {
  private final ManagerDashboardConsumptionModule module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory(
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
   * This returns the factory typed as Factory, so the component can pass it straight to
   * DoubleCheck.provider.
   */
  public static Factory<GetReportersUseCase> create(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  @Override
  @Nullable
  public GetReportersUseCase get() {
    return module.provideGetReportersUseCase(
        managerDashboardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
