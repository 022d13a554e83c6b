/*
 * Constructs StopAgoraCloudRecordingUseCase objects for Dagger. Each get() reads AgoraRepository,
 * ThreadExecutor and PostExecutionThread from the stored providers, passes them to the use case
 * constructor, and then applies the members injector to the new object before returning it. The
 * static create method wires up the four collaborators, and the factory resolves dependencies only
 * when get() is called, once per call.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StopAgoraCloudRecordingUseCase_Factory implements Factory<StopAgoraCloudRecordingUseCase> {
  /**
   * Applied only after the use case is constructed, so any member injection works on a complete
   * object.
   */
  private final MembersInjector<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseMembersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public StopAgoraCloudRecordingUseCase_Factory(
      MembersInjector<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Construction merely stores the providers; they are first read when get() runs.
    this.stopAgoraCloudRecordingUseCaseMembersInjector = stopAgoraCloudRecordingUseCaseMembersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StopAgoraCloudRecordingUseCase get() {
    // The arguments come from the providers in constructor order: repository, executor,
    // post-execution thread. Sharing between calls depends on how each provider is bound.
    return MembersInjectors.injectMembers(stopAgoraCloudRecordingUseCaseMembersInjector, new StopAgoraCloudRecordingUseCase(
        agoraRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Gives the same factory as the constructor, returned as the Factory interface so callers rely
   * only on get().
   */
  public static Factory<StopAgoraCloudRecordingUseCase> create(
      MembersInjector<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new StopAgoraCloudRecordingUseCase_Factory(
        stopAgoraCloudRecordingUseCaseMembersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
