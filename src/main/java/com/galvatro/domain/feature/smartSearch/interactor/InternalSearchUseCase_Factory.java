/*
 * Builds InternalSearchUseCase objects for Dagger from a SmartSearchRepository provider and the
 * two thread providers. Calling get() fetches all three dependencies and constructs the use case
 * with them in constructor order. It then passes the use case through the members injector.
 * create() returns an equivalent factory from a static call.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InternalSearchUseCase_Factory implements Factory<InternalSearchUseCase> {
  private final MembersInjector<InternalSearchUseCase> membersInjector;

  /**
   * Queried once per get(), supplying the first argument to the InternalSearchUseCase constructor.
   */
  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  /**
   * Supplies the second constructor argument; the third comes from the post-execution provider.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only retains the four references; none is checked or called here.
   */
  public InternalSearchUseCase_Factory(
      MembersInjector<InternalSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InternalSearchUseCase get() {
    // No result is stored, so two calls give two independent use cases, each injected separately.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InternalSearchUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<InternalSearchUseCase> create(
      MembersInjector<InternalSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new InternalSearchUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
