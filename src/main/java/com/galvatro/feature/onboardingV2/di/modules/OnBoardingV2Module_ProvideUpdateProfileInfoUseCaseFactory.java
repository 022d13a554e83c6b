/*
 * Supplies UpdateProfileInfo, built by OnBoardingV2Module from a UserRepository plus the
 * ThreadExecutor and PostExecutionThread providers. The factory holds these references and
 * combines them only when get() is called.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory implements Factory<UpdateProfileInfo> {
  private final OnBoardingV2Module module;

  /**
   * Uses UserRepository like the GetUserProfile factory, not OnBoardingRepository. Changing that
   * binding affects both use cases.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory(OnBoardingV2Module module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<UpdateProfileInfo> create(OnBoardingV2Module module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  @Nullable()
  public UpdateProfileInfo get() {
    // Provider values are fetched per call and not kept. If the module returns null, the caller
    // receives null, as the @Nullable annotation on get() declares.
    return module.provideUpdateProfileInfoUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
