/*
 * Supplies GroupFeedPostComment instances to the dependency graph. Each get() call pulls the
 * repository, the worker ThreadExecutor and the PostExecutionThread from their providers and
 * constructs a new object with them. It then runs the members injector over that object before
 * returning it. The static create method builds the factory from the four collaborators.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupFeedPostComment_Factory implements Factory<GroupFeedPostComment> {
  /**
   * Applied only after the constructor returns, so any field or method injection on
   * GroupFeedPostComment works on a fully constructed object.
   */
  private final MembersInjector<GroupFeedPostComment> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupFeedPostComment_Factory(
      MembersInjector<GroupFeedPostComment> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached here: every call builds a fresh instance and queries each provider once, so
   * whether collaborators are shared depends only on how those providers are scoped.
   */
  @Override
  public GroupFeedPostComment get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GroupFeedPostComment(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GroupFeedPostComment> create(
      MembersInjector<GroupFeedPostComment> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupFeedPostComment_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
