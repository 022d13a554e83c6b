/*
 * Builds a DownloadReportUseCase for Dagger. It resolves a ThreadExecutor, a PostExecutionThread
 * and a CardRepository and passes them to
 * MultiQuestionQuizDetailModule.provideDownloadReportUseCase. Unlike the other module factories
 * here, the executors come before the repository. Only get touches the providers; construction
 * just stores them.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory implements Factory<DownloadReportUseCase> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  /**
   * The parameter order is executor, post-execution thread, repository, and create and get keep
   * the same order. Reordering any of them would pass the wrong provider to the wrong slot only if
   * the types matched, so the compiler catches most mistakes.
   */
  public MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory(
          MultiQuestionQuizDetailModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CardRepository> cardRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Nullable
  @Override
  public DownloadReportUseCase get() {
    // Resolves each provider again on every call. There is no null check, so whatever the module
    // returns, null included, goes straight to the caller, as the @Nullable on this method allows.
    return module.provideDownloadReportUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get()
    );
  }

  /**
   * Static counterpart of the constructor that returns the instance typed as Factory.
   */
  public static Factory<DownloadReportUseCase> create(MultiQuestionQuizDetailModule module,
                                                      Provider<ThreadExecutor> threadExecutorProvider,
                                                      Provider<PostExecutionThread> postExecutionThreadProvider,
                                                      Provider<CardRepository> cardRepositoryProvider) {
    return new MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory(
            module, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider
    );
  }
}
