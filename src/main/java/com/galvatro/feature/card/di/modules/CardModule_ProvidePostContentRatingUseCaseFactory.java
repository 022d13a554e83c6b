/*
 * Supplies PostContentRating instances to the dependency graph. It takes a CardRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passes them to the module's
 * providePostContentRatingUseCase. Each get() call resolves all three providers again and calls
 * the module again, so this class caches nothing. The static create() builds the factory for graph
 * wiring. The static provideUseCase() is for callers that already hold the three dependencies and
 * need no providers.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvidePostContentRatingUseCaseFactory implements Factory<PostContentRating> {
  /**
   * Module instance whose provide method builds each use case; it is held for the whole life of
   * the factory.
   */
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvidePostContentRatingUseCaseFactory(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public PostContentRating get() {
    // A null from the module fails here with a NullPointerException carrying the message below,
    // because the binding is not declared nullable. Providers are resolved in argument order:
    // repository, executor, thread.
    return Preconditions.checkNotNull(
        module.providePostContentRatingUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostContentRating> create(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvidePostContentRatingUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls the module directly with ready-made dependencies and skips the null check, so a null
   * from the module reaches the caller as is.
   */
  public static PostContentRating provideUseCase(CardModule instance, CardRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return instance.providePostContentRatingUseCase(repository, executor, thread);
  }
}
