/*
 * Builds OfflineContentUseCase instances for Dagger. get() pulls a repository, an executor and a
 * post-execution thread from their providers, calls the @Inject constructor, then runs the members
 * injector on the new object before returning it. Each call to get() constructs a new use case;
 * whether the dependencies are shared is decided by the providers, not here.
 */
package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfflineContentUseCase_Factory implements Factory<OfflineContentUseCase> {
  private final MembersInjector<OfflineContentUseCase> membersInjector;
  private final Provider<OfflineAccessRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OfflineContentUseCase_Factory(
      MembersInjector<OfflineContentUseCase> membersInjector,
      Provider<OfflineAccessRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OfflineContentUseCase get() {
    // Constructor injection happens first and member injection second, so any injected fields are
    // set after the constructor has stored its three dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OfflineContentUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that only wraps the four arguments; nothing is fetched from the providers
   * until get() runs.
   */
  public static Factory<OfflineContentUseCase> create(
      MembersInjector<OfflineContentUseCase> membersInjector,
      Provider<OfflineAccessRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OfflineContentUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
