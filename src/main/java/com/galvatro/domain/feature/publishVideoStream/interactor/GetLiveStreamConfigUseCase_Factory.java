/*
 * Supplies GetLiveStreamConfigUseCase instances to Dagger. Construction only records a members
 * injector and providers for the PublishVideoStreamRepository, the ThreadExecutor and the
 * PostExecutionThread. Each get() resolves those three in that order, passes them to a new use
 * case whose constructor expects the same order, and then applies member injection. create()
 * offers the same construction as a static call.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetLiveStreamConfigUseCase_Factory implements Factory<GetLiveStreamConfigUseCase> {
  /**
   * Runs inside get() after the constructor; MembersInjectors.injectMembers returns the instance
   * it received, which becomes get()'s result.
   */
  private final MembersInjector<GetLiveStreamConfigUseCase> membersInjector;

  private final Provider<PublishVideoStreamRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetLiveStreamConfigUseCase_Factory(
      MembersInjector<GetLiveStreamConfigUseCase> membersInjector,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetLiveStreamConfigUseCase get() {
    // A distinct use case is built on every call, with dependencies taken from the providers at
    // that moment rather than at factory creation.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetLiveStreamConfigUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetLiveStreamConfigUseCase> create(
      MembersInjector<GetLiveStreamConfigUseCase> membersInjector,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetLiveStreamConfigUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
