/*
 * Builds a DownloadReportUseCase by passing a thread executor, a post-execution thread and a card
 * repository, each taken from its own provider, to
 * PollDetailV2Module.provideDownloadReportUseCase. The module and the three providers are fixed
 * when the factory is made, either through the constructor or through create(). Whether repeated
 * calls share the same executor, thread or repository objects depends on how those providers are
 * scoped.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for DownloadReportUseCase; get() asks each provider again and calls the module every time.
 */
public final class PollDetailV2Module_ProvideDownloadReportUseCaseFactory implements Factory<DownloadReportUseCase> {
  /**
   * The module's provider method does the real construction; this factory only supplies its
   * arguments.
   */
  private final PollDetailV2Module module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public PollDetailV2Module_ProvideDownloadReportUseCaseFactory(
      PollDetailV2Module module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public DownloadReportUseCase get() {
    // Arguments are read in the module method's parameter order: executor, post-execution thread,
    // repository. A null from the module becomes a NullPointerException carrying the message below
    // rather than a null result.
    return Preconditions.checkNotNull(
        module.provideDownloadReportUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cardRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, and it stores the four arguments without checking them for
   * null.
   */
  public static Factory<DownloadReportUseCase> create(
      PollDetailV2Module module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new PollDetailV2Module_ProvideDownloadReportUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
