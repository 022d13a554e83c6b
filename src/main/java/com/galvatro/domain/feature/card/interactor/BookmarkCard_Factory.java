/*
 * Produces BookmarkCard use cases for Dagger. Each get() reads the card repository, thread
 * executor and post-execution thread from their providers, passes them to the BookmarkCard
 * constructor in that order, and then runs the members injector on the result, so field or method
 * injection happens after construction. A fresh object is returned every time.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookmarkCard_Factory implements Factory<BookmarkCard> {
  private final MembersInjector<BookmarkCard> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BookmarkCard_Factory(
      MembersInjector<BookmarkCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BookmarkCard get() {
    // Any change to the BookmarkCard constructor's parameter order must be mirrored in these
    // provider calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BookmarkCard(
            cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Stores the providers as given without checking them, so a null provider surfaces only when
   * get() is called.
   */
  public static Factory<BookmarkCard> create(
      MembersInjector<BookmarkCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BookmarkCard_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
