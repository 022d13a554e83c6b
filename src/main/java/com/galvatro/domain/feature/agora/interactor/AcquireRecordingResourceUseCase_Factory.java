/*
 * Supplies AcquireRecordingResourceUseCase instances under Dagger's Factory contract. The
 * constructor only keeps providers for AgoraRepository, the executor and the post-execution
 * thread; each get call draws one value from each, builds a new use case, and runs the members
 * injector on it before returning. Because nothing is cached, two get calls give two use cases,
 * each with its own subscription composite.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AcquireRecordingResourceUseCase_Factory implements Factory<AcquireRecordingResourceUseCase> {
  /**
   * Invoked on each fresh instance; injectMembers returns the same instance.
   */
  private final MembersInjector<AcquireRecordingResourceUseCase> membersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AcquireRecordingResourceUseCase_Factory(
      MembersInjector<AcquireRecordingResourceUseCase> membersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AcquireRecordingResourceUseCase get() {
    // Provider values follow the use case constructor order: repository, executor, post-execution
    // thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AcquireRecordingResourceUseCase(
            agoraRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<AcquireRecordingResourceUseCase> create(
      MembersInjector<AcquireRecordingResourceUseCase> membersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AcquireRecordingResourceUseCase_Factory(
        membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
