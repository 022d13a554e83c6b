/*
 * Creates PostCardComment objects on request. Its three providers supply the repository, executor
 * and post-execution thread, which go to CommentModule.providePostCardCommentUseCase. A null from
 * that method triggers Preconditions.checkNotNull, which throws instead of returning. The static
 * create method builds the factory for wiring code, and the static proxy lets callers invoke the
 * module method with arguments they have already obtained.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentModule_ProvidePostCardCommentUseCaseFactory implements Factory<PostCardComment> {
  /**
   * The module instance that get uses to build each PostCardComment.
   */
  private final CommentModule module;

  /**
   * These providers are resolved only inside get, never in the constructor.
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CommentModule_ProvidePostCardCommentUseCaseFactory(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The providers and the module method are called afresh on every invocation. A null result is
   * turned into an exception.
   */
  @Override
  public PostCardComment get() {
    return Preconditions.checkNotNull(
        module.providePostCardCommentUseCase(
            commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory, typed as Factory<PostCardComment>.
   */
  public static Factory<PostCardComment> create(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvidePostCardCommentUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link CommentModule#providePostCardCommentUseCase(CommentsRepository, ThreadExecutor, PostExecutionThread)}.*/
  public static PostCardComment proxyProvidePostCardCommentUseCase(CommentModule instance,
      CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Direct call into the module, skipping the providers and the null check.
    return instance.providePostCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread);
  }
}
