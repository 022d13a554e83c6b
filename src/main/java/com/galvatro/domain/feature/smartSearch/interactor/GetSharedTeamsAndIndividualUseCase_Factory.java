/*
 * Hands out GetSharedTeamsAndIndividualUseCase instances for Dagger. Inside get(), a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread are pulled from their providers
 * and passed to the use case constructor. The members injector then completes the new object.
 * Because the factory holds the providers rather than their values, each request receives whatever
 * those providers currently yield.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSharedTeamsAndIndividualUseCase_Factory implements Factory<GetSharedTeamsAndIndividualUseCase> {
  /**
   * Holds the injector for the use case's non-constructor dependencies, applied once per created
   * instance.
   */
  private final MembersInjector<GetSharedTeamsAndIndividualUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSharedTeamsAndIndividualUseCase_Factory(
      MembersInjector<GetSharedTeamsAndIndividualUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSharedTeamsAndIndividualUseCase get() {
    // The value returned is the same object that was constructed, after member injection has run
    // on it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSharedTeamsAndIndividualUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<GetSharedTeamsAndIndividualUseCase> create(
      MembersInjector<GetSharedTeamsAndIndividualUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSharedTeamsAndIndividualUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
