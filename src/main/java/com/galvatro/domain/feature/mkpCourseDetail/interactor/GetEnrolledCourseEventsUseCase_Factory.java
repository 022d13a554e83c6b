/*
 * Builds GetEnrolledCourseEventsUseCase for Dagger from a ThreadExecutor, a PostExecutionThread
 * and an MKPCourseDetailRepository. Each of these is read from its own Provider when get() runs.
 * The new instance goes through the members injector before it is returned, and nothing is cached
 * between calls.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEnrolledCourseEventsUseCase_Factory implements Factory<GetEnrolledCourseEventsUseCase> {
  private final MembersInjector<GetEnrolledCourseEventsUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  /**
   * The Providers are stored here but read only inside get(), so building the factory creates no
   * dependency.
   */
  public GetEnrolledCourseEventsUseCase_Factory(
      MembersInjector<GetEnrolledCourseEventsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
  }

  @Override
  public GetEnrolledCourseEventsUseCase get() {
    // The Providers are called left to right. If one throws, the later ones are never asked, and
    // no use case is built or injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetEnrolledCourseEventsUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mkpCourseDetailRepositoryProvider.get()));
  }

  /**
   * Equivalent to the constructor; callers receive the factory typed as Factory rather than as
   * this concrete class.
   */
  public static Factory<GetEnrolledCourseEventsUseCase> create(
      MembersInjector<GetEnrolledCourseEventsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new GetEnrolledCourseEventsUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, mkpCourseDetailRepositoryProvider);
  }
}
