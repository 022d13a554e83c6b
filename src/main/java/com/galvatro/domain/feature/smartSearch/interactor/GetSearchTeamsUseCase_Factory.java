/*
 * Wires GetSearchTeamsUseCase for Dagger by combining constructor injection with member injection.
 * The factory keeps four final references. get() draws the group list repository and the two
 * thread dependencies from their providers, constructs the use case, then lets the members
 * injector fill any injectable members before handing it back.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchTeamsUseCase_Factory implements Factory<GetSearchTeamsUseCase> {
  private final MembersInjector<GetSearchTeamsUseCase> membersInjector;

  /**
   * Read on every get(), so a provider that throws surfaces its failure when a use case is
   * created, not when the factory is made.
   */
  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchTeamsUseCase_Factory(
      MembersInjector<GetSearchTeamsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchTeamsUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSearchTeamsUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static creation path that takes the same four arguments in the same order as the constructor.
   */
  public static Factory<GetSearchTeamsUseCase> create(
      MembersInjector<GetSearchTeamsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchTeamsUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
