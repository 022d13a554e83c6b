/*
 * Builds a DeleteCard use case for Dagger. It reads a UserRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passes them to
 * MultiQuestionQuizDetailModule.provideDeleteCardUseCase. The constructor only stores the module
 * and the providers. Nothing is resolved until get is called.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The providers are kept unresolved here, so building this factory never builds a repository or
   * executor.
   */
  public MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory(MultiQuestionQuizDetailModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Nullable
  @Override
  public DeleteCard get() {
    // All three providers are read on every call, in the order of the module method's parameters.
    // Whether the same instances come back each time depends on how those providers are scoped. A
    // null from the module is returned unchanged, as @Nullable marks.
    return module.provideDeleteCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, for callers that work with the
   * Factory type.
   */
  public static Factory<DeleteCard> create(MultiQuestionQuizDetailModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
