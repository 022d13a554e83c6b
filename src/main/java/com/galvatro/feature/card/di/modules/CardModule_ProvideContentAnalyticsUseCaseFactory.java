/*
 * Supplies ContentAnalyticsUseCase to Dagger by resolving a DetailedCardRepository, a
 * ThreadExecutor and a PostExecutionThread and feeding them to
 * CardModule.provideContentAnalyticsUseCase. get() handles each request, create() wraps the same
 * inputs in a new factory, and the static proxy calls the module directly.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideContentAnalyticsUseCaseFactory implements Factory<ContentAnalyticsUseCase> {
  private final CardModule module;

  /**
   * Must provide DetailedCardRepository, not CardRepository, because that is the first parameter
   * type of provideContentAnalyticsUseCase; the two must change together.
   */
  private final Provider<DetailedCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideContentAnalyticsUseCaseFactory(CardModule module,
      Provider<DetailedCardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Asks every provider anew and calls the module on each request, keeping no result; a null from
   * the module is turned into an exception by checkNotNull.
   */
  @Override
  public ContentAnalyticsUseCase get() {
    return Preconditions.checkNotNull(module.provideContentAnalyticsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentAnalyticsUseCase> create(CardModule module,
      Provider<DetailedCardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideContentAnalyticsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Direct call to the module method without the null check done in get().
   */
  public static ContentAnalyticsUseCase proxyProvideContentAnalyticsUseCase(CardModule instance,
      DetailedCardRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideContentAnalyticsUseCase(repository, executor, thread);
  }
}
