/*
 * Supplies Dagger with a VILTCardStateApprovedOrDeniedUseCase. It takes a thread executor, a
 * post-execution thread and a card repository from their providers, constructs the use case from
 * them, then runs the members injector on the new instance. The factory holds the providers rather
 * than their values, so each get call asks every provider again and builds a separate use case.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VILTCardStateApprovedOrDeniedUseCase_Factory implements Factory<VILTCardStateApprovedOrDeniedUseCase> {
  /**
   * Runs after construction, so any field or method injection on the use case sees an object whose
   * constructor arguments are already set.
   */
  private final MembersInjector<VILTCardStateApprovedOrDeniedUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public VILTCardStateApprovedOrDeniedUseCase_Factory(
      MembersInjector<VILTCardStateApprovedOrDeniedUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public VILTCardStateApprovedOrDeniedUseCase get() {
    // The three providers are queried in constructor-argument order, executor first. The instance
    // returned is the one injectMembers hands back after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VILTCardStateApprovedOrDeniedUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), cardRepositoryProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor, but returns the result typed
   * as the Factory interface.
   */
  public static Factory<VILTCardStateApprovedOrDeniedUseCase> create(
      MembersInjector<VILTCardStateApprovedOrDeniedUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new VILTCardStateApprovedOrDeniedUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
