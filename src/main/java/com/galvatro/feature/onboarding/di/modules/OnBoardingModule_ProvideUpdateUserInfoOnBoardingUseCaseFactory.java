/*
 * Hands Dagger an UpdateUserInfoOnBoarding by calling the module's provide method with a
 * repository, a thread executor and a post-execution thread taken from three providers. The
 * providers are stored at construction and read only inside get, so nothing is resolved until an
 * instance is asked for.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory implements Factory<UpdateUserInfoOnBoarding> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory(OnBoardingModule module,
      Provider<OnBoardingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached: every call reads all three providers again and invokes the module method
   * anew, so any reuse of the use case depends on the module and on those providers.
   */
  @Override public UpdateUserInfoOnBoarding get() {  
    // A null from the module method makes checkNotNull throw with the message shown, instead of
    // handing null on to whoever injects the use case.
    return Preconditions.checkNotNull(
        module.provideUpdateUserInfoOnBoardingUseCase(repositoryProvider.get(), executorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and providers in a new factory; no provider is read until get runs.
   */
  public static Factory<UpdateUserInfoOnBoarding> create(OnBoardingModule module, Provider<OnBoardingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory(module, repositoryProvider, executorProvider, postExecutionThreadProvider);
  }

  /** Returns the result of {@link OnBoardingModule#provideUpdateUserInfoOnBoardingUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}. */
  public static UpdateUserInfoOnBoarding proxyProvideUpdateUserInfoOnBoardingUseCase(OnBoardingModule instance, OnBoardingRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {  
    // Calls the module method directly with ready-made arguments and, unlike get, returns its
    // result without a null check.
    return instance.provideUpdateUserInfoOnBoardingUseCase(repository, executor, postExecutionThread);
  }
}
