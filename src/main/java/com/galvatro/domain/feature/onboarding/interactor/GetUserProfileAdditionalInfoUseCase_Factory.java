/*
 * Builds GetUserProfileAdditionalInfoUseCase instances for Dagger. get() fetches an onboarding
 * repository, an executor and a post-execution thread from their providers and passes them, in
 * that order, to the use case's constructor. It then applies the members injector before returning
 * the object. Each get() call yields a new instance, and whether its dependencies are shared is
 * left to the providers.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserProfileAdditionalInfoUseCase_Factory
    implements Factory<GetUserProfileAdditionalInfoUseCase> {
  private final MembersInjector<GetUserProfileAdditionalInfoUseCase> membersInjector;
  private final Provider<OnBoardingRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserProfileAdditionalInfoUseCase_Factory(
      MembersInjector<GetUserProfileAdditionalInfoUseCase> membersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserProfileAdditionalInfoUseCase get() {
    // The constructor runs first and member injection second, so injected fields are filled after
    // the constructor arguments are in place.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetUserProfileAdditionalInfoUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Only wraps the four arguments in a new factory; no provider is called until get() runs.
   */
  public static Factory<GetUserProfileAdditionalInfoUseCase> create(
      MembersInjector<GetUserProfileAdditionalInfoUseCase> membersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserProfileAdditionalInfoUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
