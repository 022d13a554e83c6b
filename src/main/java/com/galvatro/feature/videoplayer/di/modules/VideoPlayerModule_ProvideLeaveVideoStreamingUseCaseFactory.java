/*
 * Builds LeaveVideoStreaming use cases by resolving a repository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passing them to
 * VideoPlayerModule.provideLeaveVideoStreamingUseCase. create() and the public constructor are
 * equivalent ways to obtain the factory. get() repeats the provider lookups on every call, and a
 * component that scopes the binding decides whether that happens once or many times. The static
 * proxy takes ready dependencies and returns the module result without a null check.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory
    implements Factory<LeaveVideoStreaming> {
  private final VideoPlayerModule module;

  /**
   * The three providers mirror the parameters of the module method, one per argument.
   */
  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public LeaveVideoStreaming get() {
    // Rejects a null result with a NullPointerException that carries the message below, so
    // injected fields never receive null from this path.
    return Preconditions.checkNotNull(
        module.provideLeaveVideoStreamingUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeaveVideoStreaming> create(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link VideoPlayerModule#provideLeaveVideoStreamingUseCase(VideoStreamingRepository, ThreadExecutor, PostExecutionThread)}. */
  public static LeaveVideoStreaming proxyProvideLeaveVideoStreamingUseCase(
      VideoPlayerModule instance,
      VideoStreamingRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideLeaveVideoStreamingUseCase(repository, threadExecutor, postExecutionThread);
  }
}
