/*
 * Builds the speed-test download use case on demand. It asks three providers for their current
 * values and passes them to the module's provider method. The module and the providers are fixed
 * at construction. Each get() call builds a new object, so any reuse within a scope has to come
 * from a caching wrapper placed around this factory.
 */
package com.galvatro.feature.downloadfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory implements Factory<DownloadSpeedTestFile> {
  /**
   * Module whose provider method does the actual construction; it is called on every get().
   */
  private final DownloadFileModule module;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory(
      DownloadFileModule module,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Pulls the repository, executor and post-execution thread from their providers in that order,
   * then calls the module. A null result from the module throws a NullPointerException with the
   * message below rather than returning null.
   */
  @Override
  public DownloadSpeedTestFile get() {
    return Preconditions.checkNotNull(
        module.provideDownloadSpeedTestFileUseCase(
            downloadFileRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used instead of the constructor. Neither performs null checks, so a null
   * module or provider only surfaces when get() first runs.
   */
  public static Factory<DownloadSpeedTestFile> create(
      DownloadFileModule module,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory(
        module,
        downloadFileRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /** Proxies {@link DownloadFileModule#provideDownloadSpeedTestFileUseCase(DownloadFileRepository, ThreadExecutor, PostExecutionThread)}. */
  public static DownloadSpeedTestFile proxyProvideDownloadSpeedTestFileUseCase(
      DownloadFileModule instance,
      DownloadFileRepository DownloadFileRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module directly without the null check that get() applies, so a null result passes
    // straight back to the caller.
    return instance.provideDownloadSpeedTestFileUseCase(
        DownloadFileRepository, threadExecutor, postExecutionThread);
  }
}
