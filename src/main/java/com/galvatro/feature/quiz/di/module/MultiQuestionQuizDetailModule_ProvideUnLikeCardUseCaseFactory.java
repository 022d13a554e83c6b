/*
 * Builds an UnLikeCard use case for Dagger from a CardRepository, a ThreadExecutor and a
 * PostExecutionThread by way of MultiQuestionQuizDetailModule.provideUnLikeCardUseCase. The
 * providers are captured when constructed and read only inside get.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory implements Factory<UnLikeCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only records the module and providers; resolution is deferred to get.
   */
  public MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory(MultiQuestionQuizDetailModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Nullable
  @Override
  public UnLikeCard get() {
    // Every call resolves the providers in the module method's parameter order and calls the
    // module again. A null result is returned as is, as @Nullable permits, so callers must handle
    // it.
    return module.provideUnLikeCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as Factory.
   */
  public static Factory<UnLikeCard> create(MultiQuestionQuizDetailModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
