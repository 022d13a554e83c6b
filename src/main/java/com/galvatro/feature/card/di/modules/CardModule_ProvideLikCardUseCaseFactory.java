/*
 * Supplies LikeCard instances to Dagger by resolving a CardRepository, a ThreadExecutor and a
 * PostExecutionThread and passing them to CardModule.provideLikCardUseCase. get() serves each
 * request, create() builds an equivalent factory, and the static proxy calls the module with
 * values already in hand.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {
  /**
   * Module that builds each LikeCard; set in the constructor and not changed.
   */
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideLikCardUseCaseFactory(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Resolves the three providers in order on every call and keeps no result; checkNotNull throws
   * with the message if the module returns null.
   */
  @Override
  public LikeCard get() {
    return Preconditions.checkNotNull(module.provideLikCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikeCard> create(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideLikCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Hands its arguments to the module untouched, without the null check done in get().
   */
  public static LikeCard proxyProvideLikCardUseCase(CardModule instance,
      CardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideLikCardUseCase(repository, executor, thread);
  }
}
