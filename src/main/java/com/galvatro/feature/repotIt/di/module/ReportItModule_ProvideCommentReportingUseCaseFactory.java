/*
 * Builds a CommentReportingUseCase by taking a comments repository, a thread executor and a
 * post-execution thread from their providers and passing them to ReportItModule. The factory holds
 * no instance of its own, so every get() reaches the module method again; any reuse across calls
 * has to come from whatever holds this factory.
 */
package com.galvatro.feature.repotIt.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CommentReportingUseCase; get() asks each provider again and calls the module every time.
 */
public final class ReportItModule_ProvideCommentReportingUseCaseFactory implements Factory<CommentReportingUseCase> {
  private final ReportItModule module;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ReportItModule_ProvideCommentReportingUseCaseFactory(
      ReportItModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The three providers are asked in argument order on each call, before the module method runs.
   */
  @Override
  public CommentReportingUseCase get() {
    // A null from the module method becomes a NullPointerException with this message here, so the
    // caller never receives null.
    return Preconditions.checkNotNull(
        module.provideCommentReportingUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; the module and providers are stored as given.
   */
  public static Factory<CommentReportingUseCase> create(
      ReportItModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReportItModule_ProvideCommentReportingUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
