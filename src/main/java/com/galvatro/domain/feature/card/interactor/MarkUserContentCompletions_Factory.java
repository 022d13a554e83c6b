/*
 * Provides MarkUserContentCompletions instances to the injector. Each get() resolves the
 * repository, executor and post-execution thread providers, constructs a new use case from them,
 * and runs the members injector on it before returning it. The factory holds no instance between
 * calls, so consumers that each request one receive separate objects with separate subscription
 * composites.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MarkUserContentCompletions_Factory
    implements Factory<MarkUserContentCompletions> {
  /**
   * Applied through MembersInjectors.injectMembers, which returns the same object it receives
   * after injecting into it.
   */
  private final MembersInjector<MarkUserContentCompletions> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MarkUserContentCompletions_Factory(
      MembersInjector<MarkUserContentCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The constructor stores the providers and nothing more, so no dependency is resolved when the
    // factory is built.
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MarkUserContentCompletions get() {
    // The provider results must follow the MarkUserContentCompletions constructor order:
    // repository, executor, post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MarkUserContentCompletions(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<MarkUserContentCompletions> create(
      MembersInjector<MarkUserContentCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static creation method with the same parameters in the same order as the constructor.
    return new MarkUserContentCompletions_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
