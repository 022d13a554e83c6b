/*
 * Produces an ApplyForGOIIncentiveUseCase by calling the module's provider method with a
 * repository, a thread executor and a post-execution thread. Each of the three is pulled from its
 * provider at the moment get() runs, not when the factory is built. The module method runs again
 * on every get(); the learner-ledger component wraps this factory in DoubleCheck so the call
 * happens only once per component.
 */
package com.galvatro.feature.learnerLedger.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearnerLedgerModule_ProvideApplyForGOIIncentiveUseCaseDataUseCaseFactory
    implements Factory<ApplyForGOIIncentiveUseCase> {
  private final LearnerLedgerModule module;

  private final Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the references; no argument is null-checked here, so a null module or provider
   * surfaces as a NullPointerException on the first get().
   */
  public LearnerLedgerModule_ProvideApplyForGOIIncentiveUseCaseDataUseCaseFactory(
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
  public ApplyForGOIIncentiveUseCase get() {
    // Java evaluates the arguments left to right, so the repository is fetched first, then the
    // executor, then the post-execution thread; a null result from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideApplyForGOIIncentiveUseCaseDataUseCase(
            learnerLedgerRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and returns the result typed as Factory, which is how
   * DaggerLearnerLedgerComponent.initialize obtains it.
   */
  public static Factory<ApplyForGOIIncentiveUseCase> create(
      LearnerLedgerModule module,
      Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LearnerLedgerModule_ProvideApplyForGOIIncentiveUseCaseDataUseCaseFactory(
        module, learnerLedgerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
