/*
 * Supplies GetAgoraCloudRecordingStatusUseCase instances under Dagger's Factory contract.
 * Providers for AgoraRepository, the executor and the post-execution thread are stored without
 * being called; each get call then takes one value from each, constructs a fresh use case and
 * applies the members injector before returning it. Nothing is cached, so each get yields a
 * distinct instance with its own subscription composite.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAgoraCloudRecordingStatusUseCase_Factory
    implements Factory<GetAgoraCloudRecordingStatusUseCase> {
  /**
   * Applied to each new instance; injectMembers gives back that same instance.
   */
  private final MembersInjector<GetAgoraCloudRecordingStatusUseCase> membersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are held, not invoked, so no dependency is created until get runs.
   */
  public GetAgoraCloudRecordingStatusUseCase_Factory(
      MembersInjector<GetAgoraCloudRecordingStatusUseCase> membersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAgoraCloudRecordingStatusUseCase get() {
    // Order matches the use case constructor: repository, executor, post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAgoraCloudRecordingStatusUseCase(
            agoraRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetAgoraCloudRecordingStatusUseCase> create(
      MembersInjector<GetAgoraCloudRecordingStatusUseCase> membersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAgoraCloudRecordingStatusUseCase_Factory(
        membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
