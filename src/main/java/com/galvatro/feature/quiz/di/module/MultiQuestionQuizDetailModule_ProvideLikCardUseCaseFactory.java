/*
 * Builds a LikeCard use case for Dagger from a CardRepository, a ThreadExecutor and a
 * PostExecutionThread, passed to MultiQuestionQuizDetailModule.provideLikCardUseCase. The
 * providers are stored at construction and resolved only when get runs.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the providers unresolved so that creating the factory has no side effects on the
   * repository or executors.
   */
  public MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory(MultiQuestionQuizDetailModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Nullable
  @Override
  public LikeCard get() {
    // Resolves all three providers on every call, in the order the module method takes them. The
    // result is returned without a null check, so a null LikeCard from the module reaches the
    // caller, in line with @Nullable.
    return module.provideLikCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<LikeCard> create(MultiQuestionQuizDetailModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
