/*
 * Provides UpdateUserProfileAdditionalInfoUseCase by forwarding three provided dependencies to
 * OnBoardingV2Module. The dependencies are an OnBoardingRepository, a ThreadExecutor and a
 * PostExecutionThread. The factory stores them at construction and only combines them inside
 * get(), so constructing a factory triggers no provider work.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * Each instance is bound to one module object. Two factories built with different modules can
 * yield differently configured use cases for the same type.
 */
public final class OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory implements Factory<UpdateUserProfileAdditionalInfoUseCase> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory(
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
   * Static counterpart of the constructor, taking the arguments in the same order and returning
   * them wrapped in a new factory.
   */
  public static Factory<UpdateUserProfileAdditionalInfoUseCase> create(
      OnBoardingV2Module module, Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public UpdateUserProfileAdditionalInfoUseCase get() {
    // Per call, the repository, executor and post-execution thread are requested in that order,
    // and the module's return value, possibly null, goes back unchecked.
    return module.provideUpdateUserProfileAdditionalInfoUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
