/*
 * Creates OpenSmartSearchUseCase instances for Dagger. get() fetches a SmartSearchRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers, passes them to the @Inject
 * constructor, and then applies the members injector. Each call yields a new use case with its own
 * empty CompositeSubscription, so cancelling searches on one instance does not touch another.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OpenSmartSearchUseCase_Factory implements Factory<OpenSmartSearchUseCase> {
  /**
   * Runs after the constructor, so member-injected values are not available while the constructor
   * executes.
   */
  private final MembersInjector<OpenSmartSearchUseCase> membersInjector;

  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OpenSmartSearchUseCase_Factory(
      MembersInjector<OpenSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OpenSmartSearchUseCase get() {
    // Argument order matches the use case constructor: repository, executor, post-execution
    // thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OpenSmartSearchUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static factory method over the constructor, returning the Factory interface type.
   */
  public static Factory<OpenSmartSearchUseCase> create(
      MembersInjector<OpenSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OpenSmartSearchUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
