/*
 * Produces UnBookmarkCard use cases by fetching a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passing them to the module's
 * provideUnBookmarkCardUseCase. The constructor only stores references; each provider is resolved
 * only when get() runs, and again on every call. No result is cached here. The static create()
 * supplies the factory during graph wiring. provideUseCase() reaches the same module method for
 * callers holding plain dependencies, with no provider lookups.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideUnBookmarkCardUseCaseFactory implements Factory<UnBookmarkCard> {
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideUnBookmarkCardUseCaseFactory(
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
   * Throws a NullPointerException with the message below if the module returns null, since this
   * binding does not allow null. Providers are resolved in argument order.
   */
  @Override
  public UnBookmarkCard get() {
    return Preconditions.checkNotNull(
        module.provideUnBookmarkCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnBookmarkCard> create(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideUnBookmarkCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Plain delegation to the module with no null check; a null module result reaches the caller
   * unchanged.
   */
  public static UnBookmarkCard provideUseCase(CardModule instance, CardRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideUnBookmarkCardUseCase(repository, executor, thread);
  }
}
