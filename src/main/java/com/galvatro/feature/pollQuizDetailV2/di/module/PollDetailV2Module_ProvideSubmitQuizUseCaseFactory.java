/*
 * Builds a SubmitQuizUseCase by passing a card repository, a thread executor and a post-execution
 * thread, each taken from its own provider, to PollDetailV2Module.provideSubmitQuizUseCase. The
 * module and the three providers are fixed at construction, through the constructor or through
 * create(). Whether successive use cases share the same repository or executor depends on how
 * those providers are scoped.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SubmitQuizUseCase; get() asks each provider again and calls the module every time.
 */
public final class PollDetailV2Module_ProvideSubmitQuizUseCaseFactory implements Factory<SubmitQuizUseCase> {
  /**
   * The module's provider method does the real construction; this factory only supplies its
   * arguments.
   */
  private final PollDetailV2Module module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PollDetailV2Module_ProvideSubmitQuizUseCaseFactory(
      PollDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SubmitQuizUseCase get() {
    // Java evaluates the arguments left to right, so the repository provider is asked first, then
    // the executor, then the post-execution thread. If the module returns null, a
    // NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideSubmitQuizUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, and it stores the four arguments without checking them for
   * null.
   */
  public static Factory<SubmitQuizUseCase> create(
      PollDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PollDetailV2Module_ProvideSubmitQuizUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
