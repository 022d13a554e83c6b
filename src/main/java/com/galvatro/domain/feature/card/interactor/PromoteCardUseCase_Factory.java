/*
 * Builds PromoteCardUseCase objects for dependency injection. The stored providers are called on
 * every get, and their results go to the constructor as repository, executor, then post-execution
 * thread. The members injector then runs on the new instance. No instance is cached, so each get
 * returns a distinct use case with its own subscription state. create wraps the constructor in a
 * static call.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PromoteCardUseCase_Factory implements Factory<PromoteCardUseCase> {
  private final MembersInjector<PromoteCardUseCase> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PromoteCardUseCase_Factory(
      MembersInjector<PromoteCardUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These fields only store the providers; their instances are fetched again on each get.
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PromoteCardUseCase get() {
    // The argument order must match the PromoteCardUseCase constructor, which takes the repository
    // first.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PromoteCardUseCase(
            cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<PromoteCardUseCase> create(
      MembersInjector<PromoteCardUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PromoteCardUseCase_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
