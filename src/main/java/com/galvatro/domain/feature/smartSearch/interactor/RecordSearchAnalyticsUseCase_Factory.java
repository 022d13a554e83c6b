/*
 * Produces RecordSearchAnalyticsUseCase instances for Dagger from a SmartSearchRepository
 * provider, a ThreadExecutor provider and a PostExecutionThread provider. Each get() call fetches
 * all three and constructs a new use case with them. It finishes with the members injector before
 * returning the use case. Nothing is cached, and create() is only a static route to the
 * constructor.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordSearchAnalyticsUseCase_Factory implements Factory<RecordSearchAnalyticsUseCase> {
  private final MembersInjector<RecordSearchAnalyticsUseCase> membersInjector;

  /**
   * Fetched afresh on every get(); whether successive use cases share one repository depends on
   * this provider's binding.
   */
  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * All four references are final and set once, so the factory's behaviour cannot change after it
   * is made.
   */
  public RecordSearchAnalyticsUseCase_Factory(
      MembersInjector<RecordSearchAnalyticsUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RecordSearchAnalyticsUseCase get() {
    // Construction precedes injection because member injection needs an existing object to work
    // on.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecordSearchAnalyticsUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<RecordSearchAnalyticsUseCase> create(
      MembersInjector<RecordSearchAnalyticsUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RecordSearchAnalyticsUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
