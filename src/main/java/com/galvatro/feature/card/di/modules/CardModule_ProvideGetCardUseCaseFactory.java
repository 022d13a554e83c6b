/*
 * Supplies GetCard instances to Dagger by resolving a DetailedCardRepository, a ThreadExecutor and
 * a PostExecutionThread and handing them to CardModule.provideGetCardUseCase. get() serves
 * requests, create() builds the same factory, and the static proxy calls the module directly.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
  private final CardModule module;

  /**
   * Typed as DetailedCardRepository to match the first parameter of provideGetCardUseCase.
   */
  private final Provider<DetailedCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideGetCardUseCaseFactory(CardModule module,
      Provider<DetailedCardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Fetches fresh values from every provider and rebuilds through the module on each call;
   * checkNotNull throws if the module yields null.
   */
  @Override
  public GetCard get() {
    return Preconditions.checkNotNull(module.provideGetCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCard> create(CardModule module,
      Provider<DetailedCardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideGetCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Skips the null check done in get().
   */
  public static GetCard proxyProvideGetCardUseCase(CardModule instance,
      DetailedCardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideGetCardUseCase(repository, executor, thread);
  }
}
