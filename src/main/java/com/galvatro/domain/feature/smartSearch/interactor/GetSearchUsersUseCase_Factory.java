/*
 * Constructs a GetSearchUsersUseCase on each request through Dagger's Factory contract. Its state
 * is only the members injector and three providers, all fixed at construction. get() resolves
 * those providers in the constructor's parameter order and passes the result through member
 * injection. create() offers the same setup as a static call.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchUsersUseCase_Factory implements Factory<GetSearchUsersUseCase> {
  /**
   * Used by MembersInjectors.injectMembers, which applies injection to the given instance and
   * returns it.
   */
  private final MembersInjector<GetSearchUsersUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchUsersUseCase_Factory(
      MembersInjector<GetSearchUsersUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchUsersUseCase get() {
    // The object must exist before its members can be injected, so construction comes first and
    // injection wraps it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSearchUsersUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Each call produces a distinct factory; factories built from the same providers still create
   * separate use cases.
   */
  public static Factory<GetSearchUsersUseCase> create(
      MembersInjector<GetSearchUsersUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchUsersUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
