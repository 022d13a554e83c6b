/*
 * Backs GetUserInterestTopicList creation with
 * FeaturedCardModule.provideGetUserInterestListUseCase. Its state is four final references set
 * once by the constructor. Calling get resolves the FeedRepository, ThreadExecutor and
 * PostExecutionThread providers, asks the module to build the use case and guards against a null
 * result. The proxy exposes the same module call without the providers or the guard.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory implements Factory<GetUserInterestTopicList> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetUserInterestTopicList get() {
    // Each call goes through the module again, so the returned use case is new every time; nothing
    // here remembers an earlier result.
    return Preconditions.checkNotNull(
        module.provideGetUserInterestListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetUserInterestTopicList> create(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Static alternative to the constructor, returning the factory typed as
    // Factory<GetUserInterestTopicList>.
    return new FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link FeaturedCardModule#provideGetUserInterestListUseCase(FeedRepository, ThreadExecutor, PostExecutionThread)}  */
  public static GetUserInterestTopicList proxyProvideGetUserInterestListUseCase(
      FeaturedCardModule instance, FeedRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return instance.provideGetUserInterestListUseCase(repository, executor, thread);
  }
}
