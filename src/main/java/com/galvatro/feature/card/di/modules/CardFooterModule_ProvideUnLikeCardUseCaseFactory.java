/*
 * Supplies UnLikeCard instances to Dagger by resolving a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from three providers and handing them, in that order, to
 * CardFooterModule.provideUnLikeCardUseCase. get() is the path taken on each request, create()
 * builds the same factory from the same four inputs, and the static proxy calls the module method
 * with values the caller already holds.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardFooterModule_ProvideUnLikeCardUseCaseFactory implements Factory<UnLikeCard> {
  /**
   * Module instance whose provider method builds every UnLikeCard; fixed once at construction.
   */
  private final CardFooterModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvideUnLikeCardUseCaseFactory(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Each call fetches fresh values from all three providers and calls the module again, because
   * this class keeps no instance of its own; a null result makes checkNotNull throw with the given
   * message instead of passing null on.
   */
  @Override
  public UnLikeCard get() {
    return Preconditions.checkNotNull(module.provideUnLikeCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnLikeCard> create(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardFooterModule_ProvideUnLikeCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Skips the null check that get() applies, so whatever the module returns, null included,
   * reaches the caller.
   */
  public static UnLikeCard proxyProvideUnLikeCardUseCase(CardFooterModule instance,
      CardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideUnLikeCardUseCase(repository, executor, thread);
  }
}
