/*
 * Builds DismissCard instances for dependency injection. Three providers supply the constructor
 * arguments, and the members injector is then applied to the new object. The providers are only
 * stored at construction and are queried in get(), so each get() resolves its dependencies again
 * and returns a fresh DismissCard rather than a shared one.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DismissCard_Factory implements Factory<DismissCard> {
  /**
   * Applied after construction through MembersInjectors.injectMembers, which injects into the
   * instance and hands the same instance back.
   */
  private final MembersInjector<DismissCard> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DismissCard_Factory(
      MembersInjector<DismissCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The constructor only stores the providers and calls none of them, so building the factory
    // creates no dependencies.
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DismissCard get() {
    // The provider order must match the DismissCard constructor: repository first, then thread
    // executor, then post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DismissCard(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<DismissCard> create(
      MembersInjector<DismissCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A static shortcut that takes the same arguments in the same order as the constructor.
    return new DismissCard_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
