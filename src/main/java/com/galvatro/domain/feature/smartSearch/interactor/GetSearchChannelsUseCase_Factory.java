/*
 * Produces GetSearchChannelsUseCase objects from a GroupListRepository provider plus
 * ThreadExecutor and PostExecutionThread providers. get() resolves the three providers, builds the
 * use case with them, and finishes by applying the members injector. create() is a static wrapper
 * over the constructor.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchChannelsUseCase_Factory implements Factory<GetSearchChannelsUseCase> {
  /**
   * Injected into the new object after construction, so anything it sets cannot be relied on
   * inside the use case's constructor.
   */
  private final MembersInjector<GetSearchChannelsUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchChannelsUseCase_Factory(
      MembersInjector<GetSearchChannelsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchChannelsUseCase get() {
    // Nothing here caches the result, so each call yields a separate GetSearchChannelsUseCase. Its
    // dependencies are whatever the providers return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSearchChannelsUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetSearchChannelsUseCase> create(
      MembersInjector<GetSearchChannelsUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchChannelsUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
