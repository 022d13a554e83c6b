/*
 * Produces JoinVideoStreaming use cases for the graph by combining a VideoPlayerModule with
 * providers for the streaming repository, the ThreadExecutor and the PostExecutionThread.
 * Construction only stores these references. The work happens in get(), which pulls a value from
 * each provider and hands all three to provideJoinVideoStreamingUseCase. Nothing is stored between
 * calls, so the single-instance guarantee of @PerActivity depends on the component that wraps this
 * factory, not on the factory itself.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory
    implements Factory<JoinVideoStreaming> {
  private final VideoPlayerModule module;

  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // All four references are final and assigned once, and a null module or provider shows up only
    // later, when get() dereferences it.
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public JoinVideoStreaming get() {
    // The provider calls run in argument order before the module method, and a null use case
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideJoinVideoStreamingUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinVideoStreaming> create(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link VideoPlayerModule#provideJoinVideoStreamingUseCase(VideoStreamingRepository, ThreadExecutor, PostExecutionThread)}. */
  public static JoinVideoStreaming proxyProvideJoinVideoStreamingUseCase(
      VideoPlayerModule instance,
      VideoStreamingRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideJoinVideoStreamingUseCase(repository, threadExecutor, postExecutionThread);
  }
}
