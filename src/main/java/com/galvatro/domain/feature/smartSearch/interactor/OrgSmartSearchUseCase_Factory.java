/*
 * Supplies OrgSmartSearchUseCase objects for Dagger. The factory stores a members injector and
 * providers for the smart search repository, thread executor and post-execution thread. get()
 * resolves the providers, calls the constructor with them, and applies member injection. Every
 * created use case starts with a fresh composite of subscriptions, so cancelling through one
 * instance leaves others running.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrgSmartSearchUseCase_Factory implements Factory<OrgSmartSearchUseCase> {
  /**
   * Applied to each new instance after construction; injectMembers returns the instance it was
   * given.
   */
  private final MembersInjector<OrgSmartSearchUseCase> membersInjector;

  /**
   * Provides the first constructor argument on every get().
   */
  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores references; providers are not invoked until get().
   */
  public OrgSmartSearchUseCase_Factory(
      MembersInjector<OrgSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OrgSmartSearchUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrgSmartSearchUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Gives callers a Factory without naming this class.
   */
  public static Factory<OrgSmartSearchUseCase> create(
      MembersInjector<OrgSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OrgSmartSearchUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
