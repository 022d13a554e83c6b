/*
 * Produces MarkUserContentCompletions use cases by taking a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passing them to the module's
 * provideMarkUserContentCompletionsUseCase. Each get() call resolves all three providers afresh
 * and calls the module again; no instance is retained here. The module's result is returned
 * without a null check, so the binding can yield null, as the annotation on get() states. create()
 * builds the factory for graph wiring.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory implements Factory<MarkUserContentCompletions> {
  private final CardRatingContainerModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory(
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
   * The annotation matches the unchecked return below; a null module result is a legal outcome of
   * this binding.
   */
  @Override
  @Nullable
  public MarkUserContentCompletions get() {
    // Resolves repository, executor and thread in that order on every call, then returns the
    // module's value, null included, directly.
    return module.provideMarkUserContentCompletionsUseCase(cardRepositoryProvider.get(), executorProvider.get(), threadProvider.get());
  }

  /**
   * Only records the module and providers; nothing is resolved or built until the first get().
   */
  public static Factory<MarkUserContentCompletions> create(
      CardRatingContainerModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory(module, cardRepositoryProvider, executorProvider, threadProvider);
  }
}
