/*
 * Creates GetGroupFeedList instances: get() reads the repository, thread executor and
 * post-execution thread from their providers, passes them to the constructor in that order and
 * finishes the object with the members injector. Holding providers rather than values defers
 * resolving each dependency until an instance is actually requested.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetGroupFeedList_Factory implements Factory<GetGroupFeedList> {
  /**
   * Used after construction, so members it injects are not yet set while the constructor runs.
   */
  private final MembersInjector<GetGroupFeedList> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGroupFeedList_Factory(
      MembersInjector<GetGroupFeedList> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupFeedList get() {
    // Each call yields a separate use case, and with it a separate CompositeSubscription, so
    // cancelling one instance leaves requests made through another untouched.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetGroupFeedList(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static wrapper around the constructor with no added behaviour.
   */
  public static Factory<GetGroupFeedList> create(
      MembersInjector<GetGroupFeedList> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGroupFeedList_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
