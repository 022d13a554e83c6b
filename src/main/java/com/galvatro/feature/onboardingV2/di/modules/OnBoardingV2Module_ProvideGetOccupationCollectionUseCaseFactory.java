/*
 * Supplies GetOccupationCollectionUseCase through Dagger's Factory interface. The factory stores
 * OnBoardingV2Module and Providers for OnBoardingRepository, ThreadExecutor and
 * PostExecutionThread. Each get() pulls one value from each provider and passes all three to the
 * module's provide method.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * No result is cached here, so whether callers share one use case depends on the module method and
 * provider scopes, not on this class.
 */
public final class OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory implements Factory<GetOccupationCollectionUseCase> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<GetOccupationCollectionUseCase> create(
      OnBoardingV2Module module, Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public GetOccupationCollectionUseCase get() {
    // The providers are resolved left to right on every call, and a null from the module is
    // returned unchanged, as the @Nullable marking allows.
    return module.provideGetOccupationCollectionUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
