/*
 * Builds PromoteCardUseCase objects on demand by feeding a CardRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers into the module's providePromoteCardUseCase. The
 * factory stores only the module and the three providers, and each get() call resolves them
 * afresh. Nothing is cached, so any sharing of a single use case has to come from the module or
 * from scoping outside this class. create() is used to wire the graph, and provideUseCase() serves
 * callers that already hold the dependencies.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvidePromoteCardUseCaseFactory implements Factory<PromoteCardUseCase> {
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvidePromoteCardUseCaseFactory(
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
   * A null from the module stops here with a NullPointerException, because the binding is not
   * declared nullable. Arguments are resolved left to right: repository, executor, thread.
   */
  @Override
  public PromoteCardUseCase get() {
    return Preconditions.checkNotNull(
        module.providePromoteCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromoteCardUseCase> create(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvidePromoteCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Direct module call for ready-made dependencies; no providers are resolved and no null check is
   * made, so a null result is passed back unchanged.
   */
  public static PromoteCardUseCase provideUseCase(CardModule instance, CardRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return instance.providePromoteCardUseCase(repository, executor, thread);
  }
}
