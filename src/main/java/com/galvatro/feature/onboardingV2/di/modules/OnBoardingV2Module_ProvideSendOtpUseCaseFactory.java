/*
 * Produces SendOtpUseCase instances through OnBoardingV2Module. It wires in an
 * OnBoardingRepository together with a ThreadExecutor and a PostExecutionThread, all drawn from
 * stored Providers each time get() runs.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only references, so one factory can serve many requests, each producing whatever the
 * module returns for that call.
 */
public final class OnBoardingV2Module_ProvideSendOtpUseCaseFactory implements Factory<SendOtpUseCase> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideSendOtpUseCaseFactory(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<SendOtpUseCase> create(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideSendOtpUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public SendOtpUseCase get() {
    // Each call builds the use case anew from current provider values. Nothing is rejected here,
    // so a null from the module is returned to the injection site.
    return module.provideSendOtpUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
