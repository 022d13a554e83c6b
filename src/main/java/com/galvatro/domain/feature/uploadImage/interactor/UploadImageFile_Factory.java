/*
 * Creates UploadImageFile instances for Dagger. Every get() fetches the file resource repository,
 * thread executor and post-execution thread from their providers and constructs the use case with
 * them. It then hands the object to the members injector for any remaining injection before
 * returning it. create() builds the factory from the same four inputs.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadImageFile_Factory implements Factory<UploadImageFile> {
  /**
   * Invoked after the constructor, so members it injects are unavailable while the constructor
   * runs.
   */
  private final MembersInjector<UploadImageFile> membersInjector;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UploadImageFile_Factory(
      MembersInjector<UploadImageFile> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadImageFile get() {
    // Provider values go in repository first, then executor, then post-execution thread, as
    // UploadImageFile's constructor expects; each call yields a new object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UploadImageFile(
            fileResourceRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a factory bound to these providers without calling any of them.
   */
  public static Factory<UploadImageFile> create(
      MembersInjector<UploadImageFile> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UploadImageFile_Factory(
        membersInjector,
        fileResourceRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
