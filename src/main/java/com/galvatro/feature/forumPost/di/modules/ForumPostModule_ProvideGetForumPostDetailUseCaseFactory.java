/*
 * Adapts ForumPostModule's detail use case method to the Provider interface. The factory keeps the
 * module and three input providers; each get pulls current values from those providers, calls the
 * module method and rejects a null result. The module method builds a new object each time, so
 * repeated get calls return distinct instances unless a caller wraps this factory in a caching
 * provider such as DoubleCheck.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumPostModule_ProvideGetForumPostDetailUseCaseFactory implements Factory<GetForumPostDetail> {

  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers without calling them, so no input is resolved until get runs.
   */
  public ForumPostModule_ProvideGetForumPostDetailUseCaseFactory(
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
  public GetForumPostDetail get() {
    // The inputs are resolved on every call, in argument order: repository, then executor, then
    // post-execution thread. A null return from the module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetForumPostDetailUseCase(
            forumPostRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used instead of the constructor. It returns the factory typed as Factory,
   * so callers depend only on that interface.
   */
  public static Factory<GetForumPostDetail> create(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideGetForumPostDetailUseCaseFactory(
        module,
        forumPostRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /** Proxies {@link ForumPostModule#provideGetForumPostDetailUseCase(ForumPostRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetForumPostDetail proxyProvideGetForumPostDetailUseCase(
      ForumPostModule instance,
      ForumPostRepository forumPostRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module directly with ready values, skipping both the providers and the null check
    // that get applies.
    return instance.provideGetForumPostDetailUseCase(
        forumPostRepository, threadExecutor, postExecutionThread);
  }
}
