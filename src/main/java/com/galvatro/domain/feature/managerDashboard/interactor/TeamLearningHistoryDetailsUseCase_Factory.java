/*
 * Supplies TeamLearningHistoryDetailsUseCase instances to Dagger. The constructor only stores the
 * members injector and three Providers, so no dependency is fetched until get() runs. get() then
 * fetches the executor, the post-execution thread and the ManagerDashboardRepository in that
 * order, builds the use case and runs members injection on it.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamLearningHistoryDetailsUseCase_Factory implements Factory<TeamLearningHistoryDetailsUseCase> {
  private final MembersInjector<TeamLearningHistoryDetailsUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This is the same repository type that GetReportersUseCase_Factory asks for; whether both use
   * cases receive one shared repository depends on how this Provider is bound.
   */
  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  public TeamLearningHistoryDetailsUseCase_Factory(
      MembersInjector<TeamLearningHistoryDetailsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public TeamLearningHistoryDetailsUseCase get() {
    // Construction happens before injection, so members set by membersInjector are not yet filled
    // in while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TeamLearningHistoryDetailsUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            managerDashboardRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor; it adds no caching.
   */
  public static Factory<TeamLearningHistoryDetailsUseCase> create(
      MembersInjector<TeamLearningHistoryDetailsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    return new TeamLearningHistoryDetailsUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
