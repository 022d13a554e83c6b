/*
 * Supplies a CardReportItUseCase by asking its providers for a card repository, a thread executor
 * and a post-execution thread, then calling the module's provideOfflineContentUseCase with them.
 * Nothing is cached in this class, so each get() repeats the provider calls and the module call.
 */
package com.galvatro.feature.repotIt.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CardReportItUseCase; get() asks each provider again and calls the module every time.
 */
public final class ReportItModule_ProvideOfflineContentUseCaseFactory implements Factory<CardReportItUseCase> {
  private final ReportItModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ReportItModule_ProvideOfflineContentUseCaseFactory(
      ReportItModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Provider lookups happen in argument order on each call, and the module method only runs once
   * all three have returned.
   */
  @Override
  public CardReportItUseCase get() {
    // Turns a null from the module into a NullPointerException carrying this message, so
    // requesters never see a null use case.
    return Preconditions.checkNotNull(
        module.provideOfflineContentUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor; it adds no checks on the module or providers passed in.
   */
  public static Factory<CardReportItUseCase> create(
      ReportItModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReportItModule_ProvideOfflineContentUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
