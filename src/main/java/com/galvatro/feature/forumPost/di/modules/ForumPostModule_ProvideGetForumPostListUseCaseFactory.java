/*
 * Adapts ForumPostModule's list use case method to the Provider interface. The factory holds the
 * module and the repository, executor and post-execution thread providers, and get resolves them
 * and delegates to the module. DaggerForumPostComponent wraps this factory in DoubleCheck, so
 * within one component the module method runs only on the first request.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumPostModule_ProvideGetForumPostListUseCaseFactory implements Factory<GetForumPostList> {

  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps references only. None of the three providers is called until get, so their own values
   * are created lazily.
   */
  public ForumPostModule_ProvideGetForumPostListUseCaseFactory(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetForumPostList get() {
    // Resolves the three inputs in argument order on each call. A null from the module becomes a
    // NullPointerException instead of a null use case reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideGetForumPostListUseCase(
            forumPostRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the module and providers the component passes from initialize; they must already be
   * assigned, or this factory stores null.
   */
  public static Factory<GetForumPostList> create(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideGetForumPostListUseCaseFactory(
        module,
        forumPostRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /** Proxies {@link ForumPostModule#provideGetForumPostListUseCase(ForumPostRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetForumPostList proxyProvideGetForumPostListUseCase(
      ForumPostModule instance,
      ForumPostRepository forumPostRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Lets callers that already hold the values invoke the module method directly, without
    // providers or a null check.
    return instance.provideGetForumPostListUseCase(
        forumPostRepository, threadExecutor, postExecutionThread);
  }
}
