/*
 * Makes UpdateUserInfoOnBoarding available for injection. On each get() it resolves an
 * OnBoardingRepository, a ThreadExecutor and a PostExecutionThread from their Providers and hands
 * them to OnBoardingV2Module. The class holds no mutable state, so get() can be called repeatedly
 * with the same wiring.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory implements Factory<UpdateUserInfoOnBoarding> {
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the module and providers as given. None is dereferenced until get(), so a null argument
   * fails only at that point.
   */
  public OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory(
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
   * Equivalent to calling the constructor but typed as the Factory interface, so call sites depend
   * only on Factory<UpdateUserInfoOnBoarding>.
   */
  public static Factory<UpdateUserInfoOnBoarding> create(OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public UpdateUserInfoOnBoarding get() {
    // The module method is invoked once per call with freshly resolved arguments, and its result,
    // including null, is returned unchanged.
    return module.provideUpdateUserInfoOnBoardingUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
