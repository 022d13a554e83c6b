/*
 * Builds GetOnBoardingInitialData instances for Dagger. get() fetches an onboarding repository, an
 * executor and a post-execution thread from their providers, passes them to the @Inject
 * constructor, and then applies the members injector before returning. Every get() call makes a
 * new use case, while sharing of its dependencies is up to the providers.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetOnBoardingInitialData_Factory implements Factory<GetOnBoardingInitialData> {
  private final MembersInjector<GetOnBoardingInitialData> membersInjector;
  private final Provider<OnBoardingRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetOnBoardingInitialData_Factory(
      MembersInjector<GetOnBoardingInitialData> membersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetOnBoardingInitialData get() {
    // The constructor runs before member injection, so injected fields are filled only after the
    // three constructor dependencies are stored.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetOnBoardingInitialData(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Only stores the four arguments; no provider is called until get().
   */
  public static Factory<GetOnBoardingInitialData> create(
      MembersInjector<GetOnBoardingInitialData> membersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetOnBoardingInitialData_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
