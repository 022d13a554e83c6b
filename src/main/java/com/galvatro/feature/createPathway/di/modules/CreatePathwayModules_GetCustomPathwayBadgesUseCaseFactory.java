/*
 * Builds GetCustomPathwayBadgesUseCase for Dagger by fetching the repository, thread executor and
 * post-execution thread from their providers and handing them to
 * CreatePathwayModules.getCustomPathwayBadgesUseCase. The static create method only wraps the
 * constructor, so either can be used to make the factory.
 */
package com.galvatro.feature.createPathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetCustomPathwayBadgesUseCase; get() asks each provider again and calls the module every time.
 */
public final class CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory implements Factory<GetCustomPathwayBadgesUseCase> {
  private final CreatePathwayModules module;

  /**
   * The providers are stored instead of their values, so each dependency is resolved only when
   * get() runs, not when the factory is made.
   */
  private final Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory(
      CreatePathwayModules module,
      Provider<CreatePathwayRepository> createPathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.createPathwayRepositoryProvider = createPathwayRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCustomPathwayBadgesUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in the order repository,
    // executor, post-execution thread. If the module returns null, this throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getCustomPathwayBadgesUseCase(createPathwayRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCustomPathwayBadgesUseCase> create(
      CreatePathwayModules module,
      Provider<CreatePathwayRepository> createPathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory(module, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
