/*
 * Supplies GetTrendingContentCardList instances to Dagger by resolving a
 * GetTrendingContentCardRepository, a ThreadExecutor and a PostExecutionThread and feeding them to
 * CardModule.provideGetTrendingContentListUseCase. get() runs per request, create() wraps the same
 * inputs in a new factory, and the static proxy invokes the module directly.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideGetTrendingContentListUseCaseFactory implements Factory<GetTrendingContentCardList> {
  private final CardModule module;

  /**
   * Typed as GetTrendingContentCardRepository to match the first parameter of
   * provideGetTrendingContentListUseCase; changing one requires changing the other.
   */
  private final Provider<GetTrendingContentCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideGetTrendingContentListUseCaseFactory(CardModule module,
      Provider<GetTrendingContentCardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Pulls from every provider and calls the module again on each request, keeping no instance;
   * checkNotNull rejects a null result by throwing with the given message.
   */
  @Override
  public GetTrendingContentCardList get() {
    return Preconditions.checkNotNull(module.provideGetTrendingContentListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetTrendingContentCardList> create(CardModule module,
      Provider<GetTrendingContentCardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideGetTrendingContentListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Calls the module method directly, so no null check is applied to its result.
   */
  public static GetTrendingContentCardList proxyProvideGetTrendingContentListUseCase(CardModule instance,
      GetTrendingContentCardRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideGetTrendingContentListUseCase(repository, executor, thread);
  }
}
