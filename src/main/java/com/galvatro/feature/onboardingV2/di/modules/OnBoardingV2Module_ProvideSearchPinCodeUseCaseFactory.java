/*
 * Lets Dagger obtain SearchPinCodeUseCase. The constructor records OnBoardingV2Module and three
 * Providers, and create() is a static shortcut to that constructor. get() builds the use case by
 * passing the provided repository, executor and post-execution thread to the module.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory implements Factory<SearchPinCodeUseCase> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * create() forwards its arguments in this exact order, so the two signatures must stay in step
   * if a parameter is added or reordered.
   */
  public OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<SearchPinCodeUseCase> create(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public SearchPinCodeUseCase get() {
    // The module's return value is not checked, so a null SearchPinCodeUseCase can reach the
    // consumer, which the @Nullable marking permits.
    return module.provideSearchPinCodeUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
