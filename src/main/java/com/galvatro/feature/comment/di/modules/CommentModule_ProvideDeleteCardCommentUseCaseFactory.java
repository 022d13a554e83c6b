/*
 * Produces DeleteCardCommentUseCase objects when asked. It resolves its repository, executor and
 * post-execution thread providers and feeds the results to
 * CommentModule.provideDeleteCardCommentUseCase. If that method returns null,
 * Preconditions.checkNotNull throws with a message instead of passing the null on. Two static
 * entry points are offered: create builds the factory for wiring, and the proxy method invokes the
 * module method with values the caller already has.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentModule_ProvideDeleteCardCommentUseCaseFactory implements Factory<DeleteCardCommentUseCase> {
  /**
   * The module instance that get delegates to when building the delete use case.
   */
  private final CommentModule module;

  /**
   * The providers are only stored here and are not called until get runs.
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CommentModule_ProvideDeleteCardCommentUseCaseFactory(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call fetches fresh values from the three providers and invokes the module again. A null
   * from the module becomes an exception carrying the quoted message.
   */
  @Override
  public DeleteCardCommentUseCase get() {
    return Preconditions.checkNotNull(
        module.provideDeleteCardCommentUseCase(
            commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor so callers receive the wider Factory type.
   */
  public static Factory<DeleteCardCommentUseCase> create(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvideDeleteCardCommentUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link CommentModule#provideDeleteCardCommentUseCase(CommentsRepository, ThreadExecutor, PostExecutionThread)}.*/
  public static DeleteCardCommentUseCase proxyProvideDeleteCardCommentUseCase(CommentModule instance,
      CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Goes straight to the module method, with no provider lookups and no null check.
    return instance.provideDeleteCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread);
  }
}
