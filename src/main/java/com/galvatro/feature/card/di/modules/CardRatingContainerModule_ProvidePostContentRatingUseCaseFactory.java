/*
 * Builds PostContentRating use cases from the CardRatingContainerModule rather than the card
 * module. It resolves a CardRepository, a ThreadExecutor and a PostExecutionThread on each get()
 * and passes them to providePostContentRatingUseCase. Nothing is cached, so every call reaches the
 * module. The module's result is returned unchecked, so this binding may produce null, as get() is
 * annotated. create() is the wiring entry point.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory implements Factory<PostContentRating> {
  private final CardRatingContainerModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory(
      CardRatingContainerModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * The nullable marking follows from the missing null check: the module's value is returned
   * exactly as given.
   */
  @Override
  @Nullable
  public PostContentRating get() {
    // Each call resolves the three providers in argument order and returns the module's result,
    // null included.
    return module.providePostContentRatingUseCase(cardRepositoryProvider.get(), executorProvider.get(), threadProvider.get());
  }

  /**
   * Stores the arguments in a new factory; nothing is resolved or built until get() is called.
   */
  public static Factory<PostContentRating> create(
      CardRatingContainerModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory(module, cardRepositoryProvider, executorProvider, threadProvider);
  }
}
