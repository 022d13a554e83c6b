/*
 * Supplies GetCarouselsCardList instances to Dagger by resolving a
 * GetTrendingContentCardRepository, a ThreadExecutor and a PostExecutionThread and passing them to
 * CardModule.provideGetCarouselsCardListUseCase. get() serves each request, create() returns an
 * equivalent factory, and the static proxy calls the module with values the caller supplies.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideGetCarouselsCardListUseCaseFactory implements Factory<GetCarouselsCardList> {
  private final CardModule module;

  /**
   * Provides GetTrendingContentCardRepository, the same repository type the trending-content
   * factory uses, because that is what the carousel module method takes.
   */
  private final Provider<GetTrendingContentCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideGetCarouselsCardListUseCaseFactory(CardModule module,
      Provider<GetTrendingContentCardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Calls all three providers and the module each time with nothing kept; a null from the module
   * makes checkNotNull throw with the message instead of returning it.
   */
  @Override
  public GetCarouselsCardList get() {
    return Preconditions.checkNotNull(module.provideGetCarouselsCardListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCarouselsCardList> create(CardModule module,
      Provider<GetTrendingContentCardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideGetCarouselsCardListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Forwards straight to the module without the null check that get() performs.
   */
  public static GetCarouselsCardList proxyProvideGetCarouselsCardListUseCase(CardModule instance,
      GetTrendingContentCardRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideGetCarouselsCardListUseCase(repository, executor, thread);
  }
}
