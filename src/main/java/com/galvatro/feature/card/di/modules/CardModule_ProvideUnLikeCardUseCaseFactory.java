/*
 * Creates UnLikeCard use cases for injection. It pulls a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passes them to the module's
 * provideUnLikeCardUseCase. The providers are stored at construction and resolved afresh on each
 * get(), so every call builds through the module again unless something outside reuses a result.
 * create() wires the factory into the graph. provideUseCase() lets code with concrete dependencies
 * call the module directly.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideUnLikeCardUseCaseFactory implements Factory<UnLikeCard> {
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideUnLikeCardUseCaseFactory(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Each call resolves the repository, executor and thread in that order. A null result from the
   * module is rejected with a NullPointerException rather than injected.
   */
  @Override
  public UnLikeCard get() {
    return Preconditions.checkNotNull(
        module.provideUnLikeCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnLikeCard> create(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideUnLikeCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * No providers and no null check here: the module's return value, null included, goes straight
   * back to the caller.
   */
  public static UnLikeCard provideUseCase(CardModule instance, CardRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideUnLikeCardUseCase(repository, executor, thread);
  }
}
