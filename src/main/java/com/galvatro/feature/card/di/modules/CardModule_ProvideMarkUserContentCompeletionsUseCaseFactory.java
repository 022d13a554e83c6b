/*
 * Supplies MarkUserContentCompletions instances to Dagger by resolving a CardRepository, a
 * ThreadExecutor and a PostExecutionThread and handing them to
 * CardModule.provideMarkUserContentCompeletionsUseCase. get() serves each request, create()
 * returns an equivalent factory, and the static proxy calls the module directly with values the
 * caller provides.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory implements Factory<MarkUserContentCompletions> {
  /**
   * Module whose method constructs each MarkUserContentCompletions; fixed at construction.
   */
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Asks all three providers anew and calls the module on each request, caching nothing; a null
   * result makes checkNotNull throw with the given message.
   */
  @Override
  public MarkUserContentCompletions get() {
    return Preconditions.checkNotNull(module.provideMarkUserContentCompeletionsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkUserContentCompletions> create(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls the module method by its exact name, so renaming that method breaks this call and the
   * one in get(); no null check is made here.
   */
  public static MarkUserContentCompletions proxyProvideMarkUserContentCompeletionsUseCase(
      CardModule instance, CardRepository repository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    return instance.provideMarkUserContentCompeletionsUseCase(repository, executor, postExecutionThread);
  }
}
