/*
 * Wraps FeaturedCardModule.provideAddUserInterestUseCase as a Factory, so a caller holding the
 * module and three providers can obtain an AddUserInterestUseCase on demand. Construction only
 * stores the module and the providers, and the dependencies are pulled from the providers each
 * time get runs, never earlier. The static proxy calls the module method directly with ready-made
 * arguments, skipping both the providers and the null check.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedCardModule_ProvideAddUserInterestUseCaseFactory implements Factory<AddUserInterestUseCase> {
  private final FeaturedCardModule module;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public FeaturedCardModule_ProvideAddUserInterestUseCaseFactory(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public AddUserInterestUseCase get() {
    // Pulls repository, executor and thread from their providers in that order and hands them to
    // the module; a null result raises a NullPointerException carrying the message below. Nothing
    // is cached, so each call constructs a fresh use case.
    return Preconditions.checkNotNull(
        module.provideAddUserInterestUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUserInterestUseCase> create(FeaturedCardModule module,
      Provider<FeedRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Same as calling the constructor with the same four arguments.
    return new FeaturedCardModule_ProvideAddUserInterestUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link FeaturedCardModule#provideAddUserInterestUseCase(FeedRepository, ThreadExecutor, PostExecutionThread)}  */
  public static AddUserInterestUseCase proxyProvideAddUserInterestUseCase(FeaturedCardModule instance,
      FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return instance.provideAddUserInterestUseCase(repository, executor, thread);
  }
}
