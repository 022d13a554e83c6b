/*
 * Dagger factory for the named GetVideoStreamViewers binding. Unlike its sibling factories, it
 * reads a VideoStreamingRepository rather than the publish repository. On each get it pulls the
 * repository, executor and post-execution thread from their Providers, in that order, and hands
 * them to provideGetVideoStreamViewersUseCase. A null result raises a NullPointerException.
 * provideInstance calls the same method with ready values and no check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory implements Factory<GetVideoStreamViewers> {
  private final PublishVideoStreamingModule module;

  /**
   * Supplies the streaming repository, not PublishVideoStreamRepository, matching the module
   * method's first parameter.
   */
  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory(PublishVideoStreamingModule module,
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
    // Argument order has to match the module method: repository, then executor, then
    // post-execution thread.
    return Preconditions.checkNotNull(module.provideGetVideoStreamViewersUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetVideoStreamViewers> create(PublishVideoStreamingModule module,
      Provider<VideoStreamingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Proxies {@link PublishVideoStreamingModule#provideGetVideoStreamViewersUseCase(VideoStreamingRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static GetVideoStreamViewers provideInstance(PublishVideoStreamingModule instance,
      VideoStreamingRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Skips the null check that get applies.
    return instance.provideGetVideoStreamViewersUseCase(repository, threadExecutor, postExecutionThread);
  }
}
