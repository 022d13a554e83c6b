/*
 * Creates GetTaxonomyTopicUseCase objects for injection by delegating to OnBoardingV2Module. The
 * module receives an OnBoardingRepository, a ThreadExecutor and a PostExecutionThread, each
 * obtained fresh from a stored Provider on every request.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * Final class with final fields, so after construction any change in output comes only from what
 * the providers and the module return.
 */
public final class OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory implements Factory<GetTaxonomyTopicUseCase> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Returns the Factory interface type, so a component can hold this as
   * Factory<GetTaxonomyTopicUseCase> without naming the concrete class.
   */
  public static Factory<GetTaxonomyTopicUseCase> create(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public GetTaxonomyTopicUseCase get() {
    // A null result passes straight through; code injecting this type must allow for it, as the
    // @Nullable annotation signals.
    return module.provideGetTaxonomyTopicUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
