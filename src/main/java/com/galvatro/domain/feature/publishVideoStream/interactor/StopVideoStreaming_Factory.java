/*
 * Produces StopVideoStreaming use cases for Dagger's graph. The constructor or the static create
 * stores a MembersInjector and providers for the repository, the thread executor and the
 * post-execution thread. Each get() builds a new StopVideoStreaming from fresh provider values,
 * then applies member injection to it before returning. No instance is kept between calls.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StopVideoStreaming_Factory implements Factory<StopVideoStreaming> {
  /**
   * Runs post-construction injection on each StopVideoStreaming that get() creates.
   */
  private final MembersInjector<StopVideoStreaming> membersInjector;

  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public StopVideoStreaming_Factory(
      MembersInjector<StopVideoStreaming> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StopVideoStreaming get() {
    // The providers are read in constructor argument order on every call, and member injection
    // runs only on the fully constructed object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new StopVideoStreaming(
            publishVideoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static convenience that only wraps its arguments; no dependency is requested until get() is
   * called.
   */
  public static Factory<StopVideoStreaming> create(
      MembersInjector<StopVideoStreaming> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new StopVideoStreaming_Factory(
        membersInjector,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
