/*
 * Connects TeamActivityModule's provides method to Dagger's Provider interface. The constructor
 * stores the module and one provider for each parameter of that method. get() then resolves the
 * providers in the method's parameter order and checks the result is not null.
 */
package com.galvatro.feature.teamActvityList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetTeamActivityList; get() asks each provider again and calls the module every time.
 */
public final class TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory implements Factory<GetTeamActivityList> {
  /**
   * The module instance whose provides method get() delegates to.
   */
  private final TeamActivityModule module;

  private final Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are stored, not resolved, so the repository and executors are created only when
   * get() runs.
   */
  public TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory(
      TeamActivityModule module,
      Provider<TeamActivityRepository> teamActivityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.teamActivityRepositoryProvider = teamActivityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTeamActivityList get() {
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(
        module.providegetTeamActivityListUseCase(teamActivityRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returned through the Factory interface.
   */
  public static Factory<GetTeamActivityList> create(
      TeamActivityModule module,
      Provider<TeamActivityRepository> teamActivityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory(module, teamActivityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
