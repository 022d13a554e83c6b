/*
 * Builds a GetVideoStreamViewers use case by asking three Providers for its repository, thread
 * executor and post-execution thread, then passing them to VideoPlayerModule. The module and the
 * providers are fixed at construction, usually through create(). Each get() resolves all three
 * providers again and calls the module, so this class keeps no instance between calls. The static
 * proxy lets callers that already hold the three dependencies skip both the providers and the null
 * check.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory
    implements Factory<GetVideoStreamViewers> {
  private final VideoPlayerModule module;

  /**
   * Providers are held instead of instances, so each dependency is looked up only when get() runs.
   */
  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory(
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
  public GetVideoStreamViewers get() {
    // Dependencies are fetched in parameter order (repository, executor, thread), and a null use
    // case causes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetVideoStreamViewersUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetVideoStreamViewers> create(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link VideoPlayerModule#provideGetVideoStreamViewersUseCase(VideoStreamingRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetVideoStreamViewers proxyProvideGetVideoStreamViewersUseCase(
      VideoPlayerModule instance,
      VideoStreamingRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideGetVideoStreamViewersUseCase(repository, threadExecutor, postExecutionThread);
  }
}
