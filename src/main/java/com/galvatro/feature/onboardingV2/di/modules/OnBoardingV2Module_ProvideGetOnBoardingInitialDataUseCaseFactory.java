/*
 * Builds GetOnBoardingInitialData for injection. The OnBoardingV2Module and three Providers are
 * stored once. Each get() asks the providers for a repository, a thread executor and a
 * post-execution thread, then hands them to the module. Unlike the @Nullable factories beside it,
 * this one rejects a null product.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory implements Factory<GetOnBoardingInitialData> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Wraps the same four arguments in a new factory without checking them, so a null provider only
   * surfaces as a NullPointerException when get() dereferences it.
   */
  public static Factory<GetOnBoardingInitialData> create(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public GetOnBoardingInitialData get() {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // the quoted message, so injection fails here rather than passing null to a consumer.
    return Preconditions.checkNotNull(module.provideGetOnBoardingInitialDataUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
