/*
 * Adapts the module's provider method to the Factory interface. It holds the module and three
 * dependency providers. Each get fetches the dependencies and calls the module method again, so
 * any caching is left to whoever wraps the factory; the component wraps it in DoubleCheck. The
 * static create and proxy helpers let callers build the factory or call the module method
 * directly.
 */
package com.galvatro.feature.createForumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateForumPostModule_ProvideCreateForumPostUseCaseFactory
    implements Factory<CreateForumPost> {
  /**
   * The module whose method does the actual construction. It is used as given, with nothing copied
   * from it.
   */
  private final CreateForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateForumPostModule_ProvideCreateForumPostUseCaseFactory(
      CreateForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateForumPost get() {
    // The three dependency providers are called in parameter order. A null from the module method
    // throws NullPointerException with this message rather than reaching callers.
    return Preconditions.checkNotNull(
        module.provideCreateForumPostUseCase(
            forumPostRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor. The component uses this to build the factory.
   */
  public static Factory<CreateForumPost> create(
      CreateForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateForumPostModule_ProvideCreateForumPostUseCaseFactory(
        module, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link CreateForumPostModule#provideCreateForumPostUseCase(ForumPostRepository, ThreadExecutor, PostExecutionThread)}. */
  public static CreateForumPost proxyProvideCreateForumPostUseCase(
      CreateForumPostModule instance,
      ForumPostRepository forumPostRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module method directly, without the null check that get applies.
    return instance.provideCreateForumPostUseCase(
        forumPostRepository, threadExecutor, postExecutionThread);
  }
}
