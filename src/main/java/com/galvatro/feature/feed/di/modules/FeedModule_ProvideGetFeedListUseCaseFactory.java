/*
 * Factory that yields GetFeedList instances for the dependency graph by calling
 * FeedModule.provideGetFeedListUseCase with values pulled from three providers. create wires the
 * module and providers once, and each get then asks every provider for a value and delegates to
 * the module. The static proxy method reaches the same module method with arguments the caller
 * already holds.
 */
package com.galvatro.feature.feed.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideGetFeedListUseCaseFactory implements Factory<GetFeedList> {
  /**
   * Module whose provideGetFeedListUseCase does the real construction; this factory only gathers
   * its arguments.
   */
  private final FeedModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeedModule_ProvideGetFeedListUseCaseFactory(
      FeedModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeedList get() {
    // Each get asks all three providers for a value and calls the module, which constructs a new
    // GetFeedList every time, so no scoping is applied at this level. A null result makes
    // checkNotNull throw with the message below rather than handing null to the graph.
    return Preconditions.checkNotNull(
        module.provideGetFeedListUseCase(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFeedList> create(
      FeedModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeedModule_ProvideGetFeedListUseCaseFactory(
        module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link FeedModule#provideGetFeedListUseCase(FeedRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetFeedList proxyProvideGetFeedListUseCase(
      FeedModule instance,
      FeedRepository feedRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get, this path does no null check on the module's result.
    return instance.provideGetFeedListUseCase(feedRepository, threadExecutor, postExecutionThread);
  }
}
