/*
 * Supplies BookmarkCard instances to Dagger by resolving a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from its providers and passing them to
 * CardModule.provideBookmarkCardUseCase. get() runs on each request, create() builds the same
 * factory as the constructor, and the static proxy calls the module method with values the caller
 * already has.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideBookmarkCardUseCaseFactory implements Factory<BookmarkCard> {
  /**
   * Module whose method builds each BookmarkCard; fixed at construction.
   */
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideBookmarkCardUseCaseFactory(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Resolves the three providers in parameter order on every call and keeps nothing, so reuse of
   * an instance is not handled here; checkNotNull throws with the message rather than return null.
   */
  @Override
  public BookmarkCard get() {
    return Preconditions.checkNotNull(module.provideBookmarkCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkCard> create(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideBookmarkCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Passes its arguments straight to the module with no null check, unlike get().
   */
  public static BookmarkCard proxyProvideBookmarkCardUseCase(CardModule instance,
      CardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideBookmarkCardUseCase(repository, executor, thread);
  }
}
