/*
 * Supplies Dagger with a VerifyDuplicateLinkCardCreationUseCase. It pulls a thread executor, a
 * post-execution thread and a card repository from their providers and passes them to the use case
 * constructor, then applies member injection to the result. No instance is cached here: every get
 * call queries the providers afresh and returns a new use case.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyDuplicateLinkCardCreationUseCase_Factory implements Factory<VerifyDuplicateLinkCardCreationUseCase> {
  /**
   * Applied to the freshly built use case, so members it injects can rely on the constructor
   * arguments being present.
   */
  private final MembersInjector<VerifyDuplicateLinkCardCreationUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public VerifyDuplicateLinkCardCreationUseCase_Factory(
      MembersInjector<VerifyDuplicateLinkCardCreationUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public VerifyDuplicateLinkCardCreationUseCase get() {
    // Provider values are fetched each time in constructor order, and whatever injectMembers
    // returns is handed to the caller.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VerifyDuplicateLinkCardCreationUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), cardRepositoryProvider.get()));
  }

  /**
   * Convenience wrapper around the constructor that exposes the result only through the Factory
   * type.
   */
  public static Factory<VerifyDuplicateLinkCardCreationUseCase> create(
      MembersInjector<VerifyDuplicateLinkCardCreationUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new VerifyDuplicateLinkCardCreationUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
