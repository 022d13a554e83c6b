/*
 * Builds SourceContentSmartSearchUseCase for Dagger. get asks each of the three providers for one
 * value, passes them to the @Inject constructor, then runs the members injector on the new
 * instance and returns it. The factory keeps no instance, so every get yields a new use case with
 * its own subscription set. Whether the repository and executors are shared between those use
 * cases is up to the providers.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SourceContentSmartSearchUseCase_Factory implements Factory<SourceContentSmartSearchUseCase> {
  private final MembersInjector<SourceContentSmartSearchUseCase> membersInjector;

  private final Provider<SmartSearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the four collaborators; no provider is queried until get.
   */
  public SourceContentSmartSearchUseCase_Factory(
      MembersInjector<SourceContentSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SourceContentSmartSearchUseCase get() {
    // Arguments follow the constructor's order: repository, thread executor, post-execution
    // thread; member injection runs only after construction finishes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SourceContentSmartSearchUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, so it yields the same factory as calling
   * new directly.
   */
  public static Factory<SourceContentSmartSearchUseCase> create(
      MembersInjector<SourceContentSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SourceContentSmartSearchUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
