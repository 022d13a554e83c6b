/*
 * Supplies GetNotContributorsUseCase instances to Dagger. It holds one provider per constructor
 * argument plus a MembersInjector. On each get() it builds a new use case from the providers'
 * current values, then runs member injection on it. create is a static shortcut to the constructor
 * with the same four arguments.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotContributorsUseCase_Factory implements Factory<GetNotContributorsUseCase> {
  /**
   * Applied after construction, so any injected fields or methods are filled in once the
   * constructor has run.
   */
  private final MembersInjector<GetNotContributorsUseCase> getNotContributorsUseCaseMembersInjector;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetNotContributorsUseCase_Factory(
      MembersInjector<GetNotContributorsUseCase> getNotContributorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getNotContributorsUseCaseMembersInjector = getNotContributorsUseCaseMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call constructs a fresh use case, so two calls never return the same instance, and each
   * asks every provider anew.
   */
  @Override
  public GetNotContributorsUseCase get() {
    // injectMembers returns the instance it was given after injecting it, which lets construction
    // and injection form a single expression.
    return MembersInjectors.injectMembers(
        getNotContributorsUseCaseMembersInjector,
        new GetNotContributorsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Does no more than the public constructor; it exists so callers can obtain the factory as a
   * Factory.
   */
  public static Factory<GetNotContributorsUseCase> create(
      MembersInjector<GetNotContributorsUseCase> getNotContributorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetNotContributorsUseCase_Factory(getNotContributorsUseCaseMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
