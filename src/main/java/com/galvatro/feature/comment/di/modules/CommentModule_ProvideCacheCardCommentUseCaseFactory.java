/*
 * Supplies CacheCardComment instances on demand. It asks its three providers for a repository, a
 * thread executor and a post-execution thread, then passes them to
 * CommentModule.provideCacheCardCommentUseCase. A null result from that method is rejected with an
 * exception rather than returned. The static create method gives callers the factory typed as
 * Factory, and the static proxy method calls the module method directly with arguments that are
 * already resolved.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentModule_ProvideCacheCardCommentUseCaseFactory implements Factory<CacheCardComment> {
  /**
   * The module whose provide method actually builds the use case. Every get call goes through it.
   */
  private final CommentModule module;

  /**
   * The constructor only stores the providers. They are resolved later, inside get.
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CommentModule_ProvideCacheCardCommentUseCaseFactory(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call resolves all three providers again and calls the module method again. Whether an
   * instance is reused therefore depends on the providers and scoping around this factory.
   */
  @Override
  public CacheCardComment get() {
    return Preconditions.checkNotNull(
        module.provideCacheCardCommentUseCase(
            commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the factory as Factory<CacheCardComment>.
   */
  public static Factory<CacheCardComment> create(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvideCacheCardCommentUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link CommentModule#provideCacheCardCommentUseCase(CommentsRepository, ThreadExecutor, PostExecutionThread)}.*/
  public static CacheCardComment proxyProvideCacheCardCommentUseCase(CommentModule instance,
      CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Bypasses the providers and the null check, and returns whatever the module method returns.
    return instance.provideCacheCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread);
  }
}
