/*
 * Wraps the module's bookmark list provider method behind a Factory so the injector can build the
 * use case on demand. The constructor, or create, stores the module and three providers. Each get
 * call pulls fresh values from those providers, passes them to the module method and rejects a
 * null result. The static proxy calls the same module method with values the caller already holds,
 * skipping the providers.
 */
package com.galvatro.feature.learningqueue.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory
        implements Factory<BookmarkSmartBitesList> {
  private final LearningQueueModule module;

  private final Provider<LearningQueueRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory(
      LearningQueueModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public BookmarkSmartBitesList get() {
    // No caching happens here: every call runs the module method again and yields whatever it
    // returns. A null result throws a NullPointerException with the message below instead of
    // passing null on to the injection site.
    return Preconditions.checkNotNull(
        module.provideBookmarkSmartBitesListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it only widens the return type to Factory.
   */
  public static Factory<BookmarkSmartBitesList> create(
      LearningQueueModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link LearningQueueModule#provideBookmarkSmartBitesListUseCase(LearningQueueRepository, ThreadExecutor, PostExecutionThread)}. */
  public static BookmarkSmartBitesList proxyProvideBookmarkSmartBitesListUseCase(
      LearningQueueModule instance,
      LearningQueueRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideBookmarkSmartBitesListUseCase(repository, threadExecutor, postExecutionThread);
  }
}
