/*
 * Builds a GetCard use case for Dagger from a DetailedCardRepository, a ThreadExecutor and a
 * PostExecutionThread via MultiQuestionQuizDetailModule.provideGetCardUseCase. Of the module
 * factories here that call a provide method, this is the only one that rejects a null result. A
 * consumer of GetCard can therefore rely on receiving an instance.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the module and the three providers; nothing is resolved until get.
   */
  public MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory(MultiQuestionQuizDetailModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCard get() {
    // The providers are read on each call and the module method runs again each time. If it
    // returns null, checkNotNull throws a NullPointerException with the message below instead of
    // returning. A caller would otherwise see a null GetCard.
    return Preconditions.checkNotNull(
            module.provideGetCardUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<GetCard> create(MultiQuestionQuizDetailModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
