/*
 * Supplies GetAgoraDetailsUseCase instances under Dagger's Factory contract. The constructor keeps
 * providers for AgoraRepository, the executor and the post-execution thread; every get call draws
 * one value from each, builds a new use case, and runs the members injector over it before
 * returning. No instance is retained between get calls.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAgoraDetailsUseCase_Factory implements Factory<GetAgoraDetailsUseCase> {
  /**
   * Run on each newly built use case; injectMembers returns that same object.
   */
  private final MembersInjector<GetAgoraDetailsUseCase> membersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are stored without being called, so dependencies are only requested inside get.
   */
  public GetAgoraDetailsUseCase_Factory(
      MembersInjector<GetAgoraDetailsUseCase> membersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAgoraDetailsUseCase get() {
    // Arguments follow the use case constructor order: repository, executor, post-execution
    // thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAgoraDetailsUseCase(
            agoraRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut for the constructor, exposing only the Factory type.
   */
  public static Factory<GetAgoraDetailsUseCase> create(
      MembersInjector<GetAgoraDetailsUseCase> membersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAgoraDetailsUseCase_Factory(
        membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
