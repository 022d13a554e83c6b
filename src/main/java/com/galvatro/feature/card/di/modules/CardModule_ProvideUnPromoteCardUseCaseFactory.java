/*
 * Supplies UnPromoteCardUseCase instances by resolving a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passing them to the module's
 * provideUnPromoteCardUseCase. Building the factory only records the module and the providers;
 * lookups happen on each get(). No result is kept between calls, so repeated requests reach the
 * module each time. create() is the wiring entry point. provideUseCase() serves callers that
 * already hold the three dependencies, skipping the providers.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideUnPromoteCardUseCaseFactory implements Factory<UnPromoteCardUseCase> {
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideUnPromoteCardUseCaseFactory(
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
   * The module's result must not be null: a null fails here with a NullPointerException and the
   * message below. Arguments are resolved repository first, then executor, then thread.
   */
  @Override
  public UnPromoteCardUseCase get() {
    return Preconditions.checkNotNull(
        module.provideUnPromoteCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnPromoteCardUseCase> create(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideUnPromoteCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Direct module call with no provider lookups and no null check; a null from the module is
   * returned as is.
   */
  public static UnPromoteCardUseCase provideUseCase(CardModule instance,
      CardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideUnPromoteCardUseCase(repository, executor, thread);
  }
}
