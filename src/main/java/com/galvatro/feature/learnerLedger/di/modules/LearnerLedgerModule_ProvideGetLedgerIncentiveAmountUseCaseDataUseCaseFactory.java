/*
 * Builds a GetLedgerIncentiveAmountUseCase from the module's provider method, giving it a
 * repository, a thread executor and a post-execution thread. None of the three is fetched until
 * get() runs, and then each is taken from its provider at that moment. Every get() calls the
 * module method again; caching is left to the caller, which in the learner-ledger component is a
 * DoubleCheck wrapper.
 */
package com.galvatro.feature.learnerLedger.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearnerLedgerModule_ProvideGetLedgerIncentiveAmountUseCaseDataUseCaseFactory
    implements Factory<GetLedgerIncentiveAmountUseCase> {
  private final LearnerLedgerModule module;

  private final Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the four references without null checks; a null one fails only when get() first
   * dereferences it.
   */
  public LearnerLedgerModule_ProvideGetLedgerIncentiveAmountUseCaseDataUseCaseFactory(
      LearnerLedgerModule module,
      Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.learnerLedgerRepositoryProvider = learnerLedgerRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetLedgerIncentiveAmountUseCase get() {
    // Dependencies are requested in argument order: repository, executor, then post-execution
    // thread. If the module returns null, a NullPointerException with the message below is thrown
    // instead.
    return Preconditions.checkNotNull(
        module.provideGetLedgerIncentiveAmountUseCaseDataUseCase(
            learnerLedgerRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory; initialize in
   * DaggerLearnerLedgerComponent uses this entry point with the module taken from its builder.
   */
  public static Factory<GetLedgerIncentiveAmountUseCase> create(
      LearnerLedgerModule module,
      Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LearnerLedgerModule_ProvideGetLedgerIncentiveAmountUseCaseDataUseCaseFactory(
        module, learnerLedgerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
