/*
 * Turns the module's provideUploadImageFileUseCase method into a Dagger Factory. The constructor,
 * or create, stores the module and three providers. get() pulls a repository, thread executor and
 * post-execution thread in that order, passes them to the module and rejects a null result.
 */
package com.galvatro.feature.fileresource.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UploadImageFile; get() asks each provider again and calls the module every time.
 */
public final class FileResourceModule_ProvideUploadImageFileUseCaseFactory implements Factory<UploadImageFile> {
  /**
   * The module whose provider method get() calls; it is not checked for null here.
   */
  private final FileResourceModule module;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FileResourceModule_ProvideUploadImageFileUseCaseFactory(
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
  public UploadImageFile get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, since the method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideUploadImageFileUseCase(fileResourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the same four arguments as the constructor, with no checks on them.
   */
  public static Factory<UploadImageFile> create(
      FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FileResourceModule_ProvideUploadImageFileUseCaseFactory(module, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
