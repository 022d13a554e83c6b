/*
 * Assembles the DismissCard use case from three dependencies: a CardRepository, a ThreadExecutor
 * and a PostExecutionThread. Each is obtained from its own Provider at get() time and passed to
 * ApplicationModule.provideDismissCardCardUseCase. The result is null-checked. create() wires the
 * factory, and the static proxy lets a caller pass the three objects directly.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDismissCardCardUseCaseFactory implements Factory<DismissCard> {
  private final ApplicationModule module;

  /**
   * All three providers are read only inside get(), once per call, never in the constructor.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Argument order matters: the three providers are stored and later used in this same order.
   */
  public ApplicationModule_ProvideDismissCardCardUseCaseFactory(ApplicationModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Java evaluates arguments left to right, so the card repository is fetched first, then the
   * thread executor, then the post-execution thread. An exception from an earlier provider stops
   * the later ones from being asked. A fresh DismissCard is built on each call, and a null one
   * throws NullPointerException.
   */
  @Override
  public DismissCard get() {
    return Preconditions.checkNotNull(module.provideDismissCardCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DismissCard> create(ApplicationModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideDismissCardCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes the dependencies already resolved and omits the null check that get() performs.
   */
  public static DismissCard proxyProvideDismissCardCardUseCase(ApplicationModule instance,
      CardRepository cardRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideDismissCardCardUseCase(cardRepository, threadExecutor, postExecutionThread);
  }
}
