/*
 * Builds GetSearchTopics instances for Dagger. get() takes a repository, an executor and a
 * post-execution thread from their providers, constructs the use case, then runs the members
 * injector on it. A new instance is made on every get() call.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchTopics_Factory implements Factory<GetSearchTopics> {
  private final MembersInjector<GetSearchTopics> membersInjector;
  private final Provider<OnBoardingRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchTopics_Factory(
      MembersInjector<GetSearchTopics> membersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchTopics get() {
    // Member injection runs after construction, so any injected fields are set once the
    // constructor has stored its dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSearchTopics(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static factory that only keeps the four arguments; providers are consulted later, in get().
   */
  public static Factory<GetSearchTopics> create(
      MembersInjector<GetSearchTopics> membersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchTopics_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
