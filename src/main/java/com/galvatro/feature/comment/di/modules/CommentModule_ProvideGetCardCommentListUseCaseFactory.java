/*
 * Hands out GetCardCommentList instances by resolving a CommentsRepository, a ThreadExecutor and a
 * PostExecutionThread from providers and passing them to
 * CommentModule.provideGetCardCommentListUseCase. The module's result is checked for null, and a
 * null raises an exception rather than reaching the caller. The static create method returns a new
 * factory as Factory<GetCardCommentList>. The static proxy calls the module method directly when
 * the caller already holds the three arguments.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentModule_ProvideGetCardCommentListUseCaseFactory implements Factory<GetCardCommentList> {
  /**
   * Holds the module so that get can call its provide method each time.
   */
  private final CommentModule module;

  /**
   * Stored at construction and left untouched until get resolves it.
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CommentModule_ProvideGetCardCommentListUseCaseFactory(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * All three providers are resolved on each call, in the order repository, executor,
   * post-execution thread. The module is then invoked, and a null return throws.
   */
  @Override
  public GetCardCommentList get() {
    return Preconditions.checkNotNull(
        module.provideGetCardCommentListUseCase(
            commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface.
   */
  public static Factory<GetCardCommentList> create(CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvideGetCardCommentListUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link CommentModule#provideGetCardCommentListUseCase(CommentsRepository, ThreadExecutor, PostExecutionThread)}.*/
  public static GetCardCommentList proxyProvideGetCardCommentListUseCase(CommentModule instance,
      CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module method without providers or the non-null check.
    return instance.provideGetCardCommentListUseCase(commentsRepository, threadExecutor, postExecutionThread);
  }
}
