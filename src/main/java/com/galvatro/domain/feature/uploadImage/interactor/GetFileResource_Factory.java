/*
 * Builds GetFileResource instances for Dagger's dependency graph. Each get() pulls the repository,
 * thread executor and post-execution thread from their providers and passes them to the
 * constructor in that order. It then runs the members injector over the new object before
 * returning it. create() is a static shorthand for the constructor.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFileResource_Factory implements Factory<GetFileResource> {
  /**
   * Applies any field or method injection after construction, so such members are unset while the
   * constructor runs.
   */
  private final MembersInjector<GetFileResource> membersInjector;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFileResource_Factory(
      MembersInjector<GetFileResource> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFileResource get() {
    // Each call builds a separate GetFileResource with its own composite subscription, so
    // unsubscribe on one does not cancel fetches started through another.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetFileResource(
            fileResourceRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a factory wired to the given providers; nothing is resolved until get() is called.
   */
  public static Factory<GetFileResource> create(
      MembersInjector<GetFileResource> membersInjector,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFileResource_Factory(
        membersInjector,
        fileResourceRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
