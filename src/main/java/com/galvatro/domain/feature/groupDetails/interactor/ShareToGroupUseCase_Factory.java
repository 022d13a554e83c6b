/*
 * Provides ShareToGroupUseCase instances for injection. get() reads the repository, ThreadExecutor
 * and PostExecutionThread providers and passes their values to the constructor in that order. It
 * runs the members injector over the new object before returning it, and create is the static way
 * to build the factory from these collaborators.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShareToGroupUseCase_Factory implements Factory<ShareToGroupUseCase> {
  /**
   * Applied only after construction, so injected members see an object whose final fields are
   * already set.
   */
  private final MembersInjector<ShareToGroupUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareToGroupUseCase_Factory(
      MembersInjector<ShareToGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * A fresh use case, with its own empty CompositeSubscription, is returned on each call, so
   * unsubscribing one instance does not affect another.
   */
  @Override
  public ShareToGroupUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShareToGroupUseCase(
            groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<ShareToGroupUseCase> create(
      MembersInjector<ShareToGroupUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareToGroupUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
