/*
 * Builds a PostContentRating use case for Dagger. It pulls a CardRepository, a ThreadExecutor and
 * a PostExecutionThread from their providers and calls
 * MultiQuestionQuizDetailModule.providePostContentRatingUseCase with them. Construction only
 * records the providers, and get does the work.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory implements Factory<PostContentRating> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The providers are stored, not called, so nothing is resolved until get.
   */
  public MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory(MultiQuestionQuizDetailModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Nullable
  @Override
  public PostContentRating get() {
    // Each call reads the three providers again, and whether that yields shared or fresh instances
    // depends on their scope. A null from the module is passed through unchanged, which the
    // @Nullable above marks.
    return module.providePostContentRatingUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static counterpart of the constructor for code that expects a Factory.
   */
  public static Factory<PostContentRating> create(MultiQuestionQuizDetailModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
