/*
 * Produces a PostForumComment on each get() by resolving the repository, executor and
 * post-execution thread providers and handing them to the module's provider method. It keeps no
 * instance itself; the component's DoubleCheck wrapper supplies the per-component caching.
 */
package com.galvatro.feature.forumPostDetail.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory
    implements Factory<PostForumComment> {
  private final ForumPostDetailModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the module and providers as passed, unchecked; a null argument fails only when get() is
   * called.
   */
  public ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory(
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
  public PostForumComment get() {
    // Resolves all three providers again on every call, so an uncached caller gets a fresh use
    // case each time. A null from the module method raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePostForumCommentUseCase(
            forumPostRepositoryProvider.get(),
            executorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that the component calls with its own provider fields and shared module
   * instance.
   */
  public static Factory<PostForumComment> create(
      ForumPostDetailModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory(
        module, forumPostRepositoryProvider, executorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct route to the module method with already resolved arguments, without providers or the
   * null check in get().
   */
  public static PostForumComment proxyProvidePostForumCommentUseCase(
      ForumPostDetailModule instance,
      ForumPostRepository forumPostRepository,
      ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.providePostForumCommentUseCase(forumPostRepository, executor, thread);
  }
}
