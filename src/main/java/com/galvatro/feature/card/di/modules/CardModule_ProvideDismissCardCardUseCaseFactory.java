/*
 * Supplies DismissCard instances to Dagger by resolving a CardRepository, a ThreadExecutor and a
 * PostExecutionThread and passing them to CardModule.provideDismissCardCardUseCase. get() serves
 * each request, create() returns an equivalent factory, and the static proxy calls the module with
 * values already in hand.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideDismissCardCardUseCaseFactory implements Factory<DismissCard> {
  /**
   * Module that builds each DismissCard; set once in the constructor.
   */
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideDismissCardCardUseCaseFactory(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Resolves all three providers and calls the module on every request with nothing cached; a null
   * return makes checkNotNull throw with the message shown.
   */
  @Override
  public DismissCard get() {
    return Preconditions.checkNotNull(module.provideDismissCardCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DismissCard> create(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideDismissCardCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls the module method as is, so a null result is returned rather than rejected.
   */
  public static DismissCard proxyProvideDismissCardCardUseCase(CardModule instance,
      CardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideDismissCardCardUseCase(repository, executor, thread);
  }
}
