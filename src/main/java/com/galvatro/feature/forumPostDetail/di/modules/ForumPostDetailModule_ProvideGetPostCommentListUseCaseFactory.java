/*
 * Produces a GetPostCommentList on each get() by resolving the repository, executor and
 * post-execution thread providers and passing them to the module's provider method. It keeps no
 * instance itself, so one use case per component comes only from a caching wrapper such as
 * DoubleCheck in the component.
 */
package com.galvatro.feature.forumPostDetail.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory
    implements Factory<GetPostCommentList> {
  private final ForumPostDetailModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and providers as given, without null checks; a null here surfaces only when
   * get() runs.
   */
  public ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory(
      ForumPostDetailModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.executorProvider = executorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPostCommentList get() {
    // Each call resolves all three providers again and calls the module, so without outside
    // caching each call returns a new use case. A null result raises a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideGetPostCommentListUseCase(
            forumPostRepositoryProvider.get(),
            executorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory from its provider fields.
   */
  public static Factory<GetPostCommentList> create(
      ForumPostDetailModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory(
        module, forumPostRepositoryProvider, executorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls the module method directly with ready objects, skipping providers and the null check
   * that get() applies.
   */
  public static GetPostCommentList proxyProvideGetPostCommentListUseCase(
      ForumPostDetailModule instance,
      ForumPostRepository forumPostRepository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideGetPostCommentListUseCase(forumPostRepository, executor, thread);
  }
}
