/*
 * Produces CandidatesKeyUseCase instances for Dagger by combining a members injector with
 * providers for SmartSearchRepository, ThreadExecutor and PostExecutionThread. The providers are
 * read only inside get(), one value each per call. get() creates a new use case and runs member
 * injection on it before handing it back, while create() merely wraps the constructor.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CandidatesKeyUseCase_Factory implements Factory<CandidatesKeyUseCase> {
  /**
   * Runs after the constructor on each built use case, covering any members the constructor does
   * not set.
   */
  private final MembersInjector<CandidatesKeyUseCase> membersInjector;

  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps references only; nothing is resolved until get().
   */
  public CandidatesKeyUseCase_Factory(
      MembersInjector<CandidatesKeyUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CandidatesKeyUseCase get() {
    // Each provider is called once per get(), in argument order: repository, then executor, then
    // post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CandidatesKeyUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<CandidatesKeyUseCase> create(
      MembersInjector<CandidatesKeyUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CandidatesKeyUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
