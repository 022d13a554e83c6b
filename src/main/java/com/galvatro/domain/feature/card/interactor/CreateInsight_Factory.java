/*
 * Creates CreateInsight use cases for Dagger. On every get() call it reads the card repository,
 * thread executor and post-execution thread from its providers, builds a new CreateInsight with
 * them in that order, and then runs the members injector over the object so any field or method
 * injection follows construction. No instance is cached between calls.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateInsight_Factory implements Factory<CreateInsight> {
  private final MembersInjector<CreateInsight> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateInsight_Factory(
      MembersInjector<CreateInsight> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateInsight get() {
    // Each call builds a separate CreateInsight, and with it a separate subscription composite,
    // because the use case creates its own in a field initializer.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreateInsight(
            cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Keeps the given providers without checking them; a null provider only fails when get() runs.
   */
  public static Factory<CreateInsight> create(
      MembersInjector<CreateInsight> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateInsight_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
