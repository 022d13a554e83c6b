/*
 * Supplies a SendReminderUseCase by calling the feature module's provide method with the
 * repository, thread executor and post-execution thread resolved from three providers. The
 * component builds it through create() and caches its output with DoubleCheck, so the module's
 * provide method is normally reached once per component instance.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The module and the three dependency providers are held as final fields. The dependencies are
 * read lazily, only inside get().
 */
public final class ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory
    implements Factory<SendReminderUseCase> {
  private final ManagerDashboardConsumptionModule module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory(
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
   * This returns a new factory typed as Factory, ready for DoubleCheck.provider. The argument
   * order matches the constructor and the component's call.
   */
  public static Factory<SendReminderUseCase> create(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  @Override
  @Nullable
  public SendReminderUseCase get() {
    return module.provideSendReminderUseCase(
        managerDashboardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
