/*
 * Supplies GetUserProfile from OnBoardingV2Module, pairing a UserRepository, rather than the
 * onboarding repository, with the ThreadExecutor and PostExecutionThread providers.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfile> {
  private final OnBoardingV2Module module;

  /**
   * Supplies the user data dependency. Whichever UserRepository binding the component resolves is
   * what the module receives on each call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory(OnBoardingV2Module module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<GetUserProfile> create(OnBoardingV2Module module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public GetUserProfile get() {
    // For example, two injections of GetUserProfile cause two userRepositoryProvider.get() calls
    // and two module calls. Whether the same repository comes back depends on that provider's
    // scope, not on this factory.
    return module.provideGetUserProfileUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
