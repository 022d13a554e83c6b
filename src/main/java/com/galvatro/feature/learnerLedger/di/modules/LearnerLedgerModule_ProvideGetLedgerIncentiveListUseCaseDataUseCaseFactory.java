/*
 * Creates a GetLedgerIncentiveListUseCase by passing a repository, a thread executor and a
 * post-execution thread to the module's provider method. The constructor only records the module
 * and the three providers; the dependencies are pulled when get() runs. Each get() repeats the
 * module call, so one shared instance depends on the caller wrapping this factory, as the
 * learner-ledger component does with DoubleCheck.
 */
package com.galvatro.feature.learnerLedger.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearnerLedgerModule_ProvideGetLedgerIncentiveListUseCaseDataUseCaseFactory
    implements Factory<GetLedgerIncentiveListUseCase> {
  private final LearnerLedgerModule module;

  private final Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No argument is null-checked; a missing module or provider turns into a NullPointerException at
   * the first get().
   */
  public LearnerLedgerModule_ProvideGetLedgerIncentiveListUseCaseDataUseCaseFactory(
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
  public GetLedgerIncentiveListUseCase get() {
    // Arguments are evaluated left to right, fetching the repository, then the executor, then the
    // post-execution thread; a null from the module method throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideGetLedgerIncentiveListUseCaseDataUseCase(
            learnerLedgerRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; returns the result typed as Factory for
   * DaggerLearnerLedgerComponent.initialize, where it feeds the GIP presenter.
   */
  public static Factory<GetLedgerIncentiveListUseCase> create(
      LearnerLedgerModule module,
      Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LearnerLedgerModule_ProvideGetLedgerIncentiveListUseCaseDataUseCaseFactory(
        module, learnerLedgerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
