/*
 * Creates LikeCard use cases for injection. Each get() asks the three providers for a repository,
 * an executor and a post-execution thread, constructs a LikeCard from them, and applies the
 * members injector. Because get() always calls new, each LikeCard it returns is a distinct object
 * with its own tracked subscriptions.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LikeCard_Factory implements Factory<LikeCard> {
  /**
   * Handed to MembersInjectors.injectMembers together with the new object, which gets that same
   * object back.
   */
  private final MembersInjector<LikeCard> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LikeCard_Factory(
      MembersInjector<LikeCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Keeps the providers unresolved; calling them is left to get().
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LikeCard get() {
    // The order follows the LikeCard constructor: repository, thread executor, post-execution
    // thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LikeCard(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<LikeCard> create(
      MembersInjector<LikeCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A static helper that passes its arguments straight to the constructor in the same order.
    return new LikeCard_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
