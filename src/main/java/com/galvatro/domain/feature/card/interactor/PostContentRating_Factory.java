/*
 * Supplies PostContentRating instances to the injector. For every get() it takes a repository, a
 * thread executor and a post-execution thread from their providers, builds a new use case, and
 * applies the members injector before returning it. No instance is retained, so each caller gets
 * its own use case and its own subscription composite.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostContentRating_Factory implements Factory<PostContentRating> {
  /**
   * Used by MembersInjectors.injectMembers on the new object, which it returns after injection.
   */
  private final MembersInjector<PostContentRating> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostContentRating_Factory(
      MembersInjector<PostContentRating> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The constructor only keeps the providers; they are first called in get().
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostContentRating get() {
    // The provider values are passed in the PostContentRating constructor order: repository,
    // executor, post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PostContentRating(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<PostContentRating> create(
      MembersInjector<PostContentRating> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A static helper that forwards its providers to the constructor in the same order.
    return new PostContentRating_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
