/*
 * Builds a GetLedgerListUseCase by calling the module's provider method with a repository, a
 * thread executor and a post-execution thread. Each dependency is taken from its provider only
 * when get() runs. The module method is called again on every get(); in the learner-ledger
 * component a DoubleCheck wrapper keeps one result per component.
 */
package com.galvatro.feature.learnerLedger.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearnerLedgerModule_ProvideGetLedgerListUseCaseDataUseCaseFactory
    implements Factory<GetLedgerListUseCase> {
  private final LearnerLedgerModule module;

  private final Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The fields are assigned as given; a null here shows up later as a NullPointerException inside
   * get().
   */
  public LearnerLedgerModule_ProvideGetLedgerListUseCaseDataUseCaseFactory(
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
  public GetLedgerListUseCase get() {
    // The repository is fetched first, then the executor, then the post-execution thread; a null
    // result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetLedgerListUseCaseDataUseCase(
            learnerLedgerRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and returns a Factory; DaggerLearnerLedgerComponent.initialize calls it
   * to back the activities presenter.
   */
  public static Factory<GetLedgerListUseCase> create(
      LearnerLedgerModule module,
      Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LearnerLedgerModule_ProvideGetLedgerListUseCaseDataUseCaseFactory(
        module, learnerLedgerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
