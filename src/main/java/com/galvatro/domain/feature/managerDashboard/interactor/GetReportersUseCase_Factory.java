/*
 * Dagger Factory for GetReportersUseCase. Each get() asks the three Providers for a
 * ThreadExecutor, a PostExecutionThread and a ManagerDashboardRepository, and constructs a new use
 * case with them in that order. It then passes the use case through the members injector before
 * returning it. Whether those dependencies are shared across calls depends on how each Provider is
 * scoped, not on this class.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetReportersUseCase_Factory implements Factory<GetReportersUseCase> {
  /**
   * Applies any field or method injection to the instance after construction;
   * MembersInjectors.injectMembers returns that same instance.
   */
  private final MembersInjector<GetReportersUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  public GetReportersUseCase_Factory(
      MembersInjector<GetReportersUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetReportersUseCase get() {
    // A new use case is built on every call, so a caller that needs a single instance must cache
    // it or rely on scoping around this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetReportersUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            managerDashboardRepositoryProvider.get()));
  }

  public static Factory<GetReportersUseCase> create(
      MembersInjector<GetReportersUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    return new GetReportersUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
