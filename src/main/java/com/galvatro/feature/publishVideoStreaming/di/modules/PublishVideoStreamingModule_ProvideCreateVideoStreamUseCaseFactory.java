/*
 * Dagger factory for the named CreateVideoStream binding. It holds the module and one Provider for
 * each argument of the module's provider method. On each get it asks those Providers for a
 * repository, an executor and a post-execution thread, in that order, passes them to
 * provideCreateVideoStreamUseCase, and rejects a null result. create builds the factory from the
 * same four parts, and provideInstance takes ready values and skips the null check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory implements Factory<CreateVideoStream> {
  private final PublishVideoStreamingModule module;

  /**
   * Queried on every get, so whether the same repository comes back each time depends on how this
   * Provider is scoped, not on this factory.
   */
  private final Provider<PublishVideoStreamRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory(PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public CreateVideoStream get() {
    // A null from the module method turns into a NullPointerException here, not a null handed to
    // an injection site.
    return Preconditions.checkNotNull(module.provideCreateVideoStreamUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateVideoStream> create(PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Proxies {@link PublishVideoStreamingModule#provideCreateVideoStreamUseCase(PublishVideoStreamRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static CreateVideoStream provideInstance(PublishVideoStreamingModule instance,
      PublishVideoStreamRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get, this passes the module method's result through unchecked.
    return instance.provideCreateVideoStreamUseCase(repository, threadExecutor, postExecutionThread);
  }
}
