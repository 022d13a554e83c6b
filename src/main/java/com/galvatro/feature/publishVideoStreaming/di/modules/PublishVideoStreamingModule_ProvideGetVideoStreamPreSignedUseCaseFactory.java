/*
 * Dagger factory for the named GetVideoStreamPreSigned binding. It keeps the module and a Provider
 * for the publish repository, the thread executor and the post-execution thread. On each get it
 * takes a fresh value from each Provider, in that order, and calls
 * provideGetVideoStreamPreSignedUseCase. A null result is rejected with a NullPointerException.
 * provideInstance takes the three values directly and skips that check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory implements Factory<GetVideoStreamPreSigned> {
  private final PublishVideoStreamingModule module;

  /**
   * Asked for a value on every get; the factory stores none of the results.
   */
  private final Provider<PublishVideoStreamRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory(PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetVideoStreamPreSigned get() {
    // The three Provider calls run before the module method, so a failure in any of them stops the
    // use case from being built.
    return Preconditions.checkNotNull(module.provideGetVideoStreamPreSignedUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetVideoStreamPreSigned> create(PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Proxies {@link PublishVideoStreamingModule#provideGetVideoStreamPreSignedUseCase(PublishVideoStreamRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static GetVideoStreamPreSigned provideInstance(PublishVideoStreamingModule instance,
      PublishVideoStreamRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns whatever the module method gives, null included, since no check is applied here.
    return instance.provideGetVideoStreamPreSignedUseCase(repository, threadExecutor, postExecutionThread);
  }
}
