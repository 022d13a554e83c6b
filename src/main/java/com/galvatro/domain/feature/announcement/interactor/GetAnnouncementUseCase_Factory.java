/*
 * Creates a fresh GetAnnouncementUseCase for Dagger on every get() call. The factory stores one
 * members injector and three providers; get() reads the thread executor, post-execution thread and
 * announcement repository from them, feeds those to the use case constructor, and passes the
 * result through MembersInjectors.injectMembers so injected fields or methods are filled after the
 * constructor has run. The static create method is the usual entry point and is equivalent to
 * calling the public constructor directly.
 */
package com.galvatro.domain.feature.announcement.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAnnouncementUseCase_Factory implements Factory<GetAnnouncementUseCase> {
  private final MembersInjector<GetAnnouncementUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public GetAnnouncementUseCase_Factory(
      MembersInjector<GetAnnouncementUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public GetAnnouncementUseCase get() {
    // A new use case per call; the providers decide whether the executor, thread and repository
    // behind it are shared between instances.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAnnouncementUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            announcementRepositoryProvider.get()));
  }

  /**
   * Performs no validation, so a null provider only shows up as a NullPointerException on the
   * first get().
   */
  public static Factory<GetAnnouncementUseCase> create(
      MembersInjector<GetAnnouncementUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    return new GetAnnouncementUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        announcementRepositoryProvider);
  }
}
