/*
 * Supplies GetProjectDetailV2MetricUseCase instances to Dagger. Construction only records a
 * members injector and three providers. Each get() call resolves a ThreadExecutor, a
 * PostExecutionThread and a ProjectDetailV2Repository, builds a new use case from them in that
 * order, and passes it through member injection before returning it. The static create() method
 * returns an equivalent factory.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetProjectDetailV2MetricUseCase_Factory
    implements Factory<GetProjectDetailV2MetricUseCase> {
  /**
   * Used only inside get(), after the constructor call, so injected members are set on an already
   * built instance that is then returned.
   */
  private final MembersInjector<GetProjectDetailV2MetricUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public GetProjectDetailV2MetricUseCase_Factory(
      MembersInjector<GetProjectDetailV2MetricUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProjectDetailV2MetricUseCase get() {
    // Providers are queried on every call, so whether repeated use cases share an executor or
    // repository is decided by the providers' bindings, not here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetProjectDetailV2MetricUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetProjectDetailV2MetricUseCase> create(
      MembersInjector<GetProjectDetailV2MetricUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new GetProjectDetailV2MetricUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
