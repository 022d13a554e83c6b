/*
 * Adapts FeaturedCardModule.provideDeleteUserInterestUseCase to the Factory interface for
 * DeleteUserInterestUseCase. The constructor records the module and three providers without
 * calling them, so lookups of the repository, executor and thread are deferred until get. get then
 * forwards them to the module and rejects a null result. The static proxy is a thinner path that
 * takes already-resolved arguments and returns whatever the module returns, null included.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory implements Factory<DeleteUserInterestUseCase> {
  /**
   * The module whose provide method does the actual construction; it is not checked here, so a
   * null module makes get fail with a NullPointerException.
   */
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public DeleteUserInterestUseCase get() {
    // The three provider lookups happen on every call, in the order repository, executor, thread.
    // A provider that throws makes get fail before the module is reached.
    return Preconditions.checkNotNull(
        module.provideDeleteUserInterestUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteUserInterestUseCase> create(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link FeaturedCardModule#provideDeleteUserInterestUseCase(FeedRepository, ThreadExecutor, PostExecutionThread)}  */
  public static DeleteUserInterestUseCase proxyProvideDeleteUserInterestUseCase(FeaturedCardModule instance,
      FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideDeleteUserInterestUseCase(repository, executor, thread);
  }
}
