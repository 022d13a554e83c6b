/*
 * Builds GetScheduledStreamConfigUseCase instances for Dagger's object graph. The graph hands over
 * one Provider per constructor argument plus a MembersInjector, through create or the constructor.
 * Each get() call then takes a repository, a thread executor and a post-execution thread from
 * those providers and passes them to the use case constructor. It runs member injection on the new
 * object before returning it. Nothing is cached, so every get() yields a new use case.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetScheduledStreamConfigUseCase_Factory
    implements Factory<GetScheduledStreamConfigUseCase> {
  /**
   * Applies any field or method injection the use case needs beyond its constructor; get() runs it
   * on each new instance.
   */
  private final MembersInjector<GetScheduledStreamConfigUseCase> membersInjector;

  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetScheduledStreamConfigUseCase_Factory(
      MembersInjector<GetScheduledStreamConfigUseCase> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetScheduledStreamConfigUseCase get() {
    // The three providers are queried on every call, in constructor argument order, and member
    // injection runs only after the constructor has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetScheduledStreamConfigUseCase(
            publishVideoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point with the same four arguments as the constructor; it only wraps them and
   * does no work until get() is called.
   */
  public static Factory<GetScheduledStreamConfigUseCase> create(
      MembersInjector<GetScheduledStreamConfigUseCase> membersInjector,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetScheduledStreamConfigUseCase_Factory(
        membersInjector,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
