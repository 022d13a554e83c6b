/*
 * Supplies a GetSearchTopics on demand. On each get() it pulls an OnBoardingRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passes them to
 * ProfileV5Module.provideGetSearchTopicsUseCase. Nothing is cached here, so each get() calls the
 * module method again.
 */
package com.galvatro.feature.profileV5.view.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  /**
   * The module whose provide method builds the use case; it is kept so every get() can call it.
   */
  private final ProfileV5Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory(
      ProfileV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Returns a new factory holding exactly these arguments; none is checked for null here, so a
   * null provider fails only when get() runs.
   */
  public static Factory<GetSearchTopics> create(
      ProfileV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  @Override
  public GetSearchTopics get() {
    // The providers are asked in argument order on each call. If the module returns null,
    // checkNotNull throws a NullPointerException with this message instead of handing null out.
    return Preconditions.checkNotNull(
        module.provideGetSearchTopicsUseCase(
            onBoardingRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
