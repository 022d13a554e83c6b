/*
 * Produces GetFeaturedCardList instances by delegating to
 * FeaturedCardModule.provideGetFeaturedCardListUseCase. Its state is the module plus providers for
 * FeedRepository, ThreadExecutor and PostExecutionThread, all fixed at construction. Each get call
 * resolves the three providers afresh, builds a new use case through the module and passes it
 * through Preconditions.checkNotNull. The static create method and the proxy offer ways to reach
 * the same module method without the constructor or without the factory.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory implements Factory<GetFeaturedCardList> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetFeaturedCardList get() {
    // Example: two get calls invoke the module twice and so yield two distinct GetFeaturedCardList
    // objects; this factory itself never shares one instance.
    return Preconditions.checkNotNull(
        module.provideGetFeaturedCardListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFeaturedCardList> create(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link FeaturedCardModule#provideGetFeaturedCardListUseCase(FeedRepository, ThreadExecutor, PostExecutionThread)}  */
  public static GetFeaturedCardList proxyProvideGetFeaturedCardListUseCase(FeaturedCardModule instance,
      FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    // Bypasses checkNotNull, unlike get, so a null from the module would reach the caller
    // unchanged.
    return instance.provideGetFeaturedCardListUseCase(repository, executor, thread);
  }
}
