/*
 * Turns the module's provideGetFileResourceUseCase method into a Dagger Factory. The constructor,
 * or create, stores the module and three providers. get() pulls a repository, thread executor and
 * post-execution thread in that order, passes them to the module and rejects a null result.
 */
package com.galvatro.feature.fileresource.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetFileResource; get() asks each provider again and calls the module every time.
 */
public final class FileResourceModule_ProvideGetFileResourceUseCaseFactory implements Factory<GetFileResource> {
  /**
   * The module whose provider method get() calls; it is not checked for null here.
   */
  private final FileResourceModule module;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FileResourceModule_ProvideGetFileResourceUseCaseFactory(
      FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Keeps no instance between calls, so two get() calls give two separate use cases unless the
   * caller caches one.
   */
  @Override
  public GetFileResource get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, since the method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideGetFileResourceUseCase(fileResourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the same four arguments as the constructor, with no checks on them.
   */
  public static Factory<GetFileResource> create(
      FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FileResourceModule_ProvideGetFileResourceUseCaseFactory(module, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
