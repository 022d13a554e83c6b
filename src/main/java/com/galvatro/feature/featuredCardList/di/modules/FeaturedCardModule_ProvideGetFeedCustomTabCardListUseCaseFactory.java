/*
 * Serves GetFeedCustomTabCardList through the Factory interface by calling
 * FeaturedCardModule.provideGetFeedCustomTabCardListUseCase. Creation through the constructor or
 * create only captures references, and no provider is consulted until get. At that point the
 * repository, executor and thread are fetched and passed to the module in the order its signature
 * expects. The result is checked for null before it is returned.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory implements Factory<GetFeedCustomTabCardList> {
  private final FeaturedCardModule module;

  /**
   * Queried once per get call, and whatever instance it returns is handed to the new use case.
   */
  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory(
      FeaturedCardModule module, Provider<FeedRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetFeedCustomTabCardList get() {
    // If the module returned null, checkNotNull would throw a NullPointerException with the
    // message below instead of returning it, so callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideGetFeedCustomTabCardListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFeedCustomTabCardList> create(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link FeaturedCardModule#provideGetFeedCustomTabCardListUseCase(FeedRepository, ThreadExecutor, PostExecutionThread)}  */
  public static GetFeedCustomTabCardList proxyProvideGetFeedCustomTabCardListUseCase(
      FeaturedCardModule instance, FeedRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    // Direct route for callers that already hold all four objects, with no provider lookup or null
    // check involved.
    return instance.provideGetFeedCustomTabCardListUseCase(repository, executor, thread);
  }
}
