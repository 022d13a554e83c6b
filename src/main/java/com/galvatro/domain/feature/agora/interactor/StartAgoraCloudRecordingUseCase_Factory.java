/*
 * Produces StartAgoraCloudRecordingUseCase objects for Dagger. Every get() call reads the
 * repository, executor and post-execution thread providers, constructs the use case with those
 * values, and runs the members injector over it before returning it. The static create method
 * assembles the factory from the four collaborators; the providers are not touched until get() is
 * called, and each call reads them again.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StartAgoraCloudRecordingUseCase_Factory implements Factory<StartAgoraCloudRecordingUseCase> {
  /**
   * Runs after the constructor, so injected fields and methods act on a fully built use case.
   */
  private final MembersInjector<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseMembersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public StartAgoraCloudRecordingUseCase_Factory(
      MembersInjector<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only the providers are stored at this point; no dependency is resolved during construction.
    this.startAgoraCloudRecordingUseCaseMembersInjector = startAgoraCloudRecordingUseCaseMembersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StartAgoraCloudRecordingUseCase get() {
    // The three providers are read in the order the constructor declares. Whether a provider
    // returns a fresh or a shared object on repeated calls depends on its binding.
    return MembersInjectors.injectMembers(startAgoraCloudRecordingUseCaseMembersInjector, new StartAgoraCloudRecordingUseCase(
        agoraRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Equivalent to the public constructor, but returns the Factory interface so callers are tied
   * only to get().
   */
  public static Factory<StartAgoraCloudRecordingUseCase> create(
      MembersInjector<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new StartAgoraCloudRecordingUseCase_Factory(
        startAgoraCloudRecordingUseCaseMembersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
