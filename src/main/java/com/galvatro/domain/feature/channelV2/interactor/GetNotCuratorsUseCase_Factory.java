/*
 * Supplies GetNotCuratorsUseCase instances to Dagger from providers for the repository, thread
 * executor and post-execution thread. get() constructs a new use case from those providers' values
 * on every call and then runs the MembersInjector over it before returning it. The static create
 * method simply calls the constructor.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotCuratorsUseCase_Factory implements Factory<GetNotCuratorsUseCase> {
  /**
   * Runs after the constructor, injecting any members the use case declares for field or method
   * injection.
   */
  private final MembersInjector<GetNotCuratorsUseCase> getNotCuratorsUseCaseMembersInjector;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetNotCuratorsUseCase_Factory(
      MembersInjector<GetNotCuratorsUseCase> getNotCuratorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getNotCuratorsUseCaseMembersInjector = getNotCuratorsUseCaseMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Provider values are fetched per call, so whatever scoping the providers apply decides whether
   * the repository and executors are shared between instances.
   */
  @Override
  public GetNotCuratorsUseCase get() {
    return MembersInjectors.injectMembers(
        getNotCuratorsUseCaseMembersInjector,
        new GetNotCuratorsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Same four inputs as the constructor; it only wraps it and returns the new factory.
   */
  public static Factory<GetNotCuratorsUseCase> create(
      MembersInjector<GetNotCuratorsUseCase> getNotCuratorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetNotCuratorsUseCase_Factory(getNotCuratorsUseCaseMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
