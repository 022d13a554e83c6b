/*
 * Dagger Factory producing EnrollCourseEventUseCase objects backed by an
 * MKPCourseDetailRepository. get() reads a ThreadExecutor, a PostExecutionThread and the
 * repository from its Providers, and passes them to the use case constructor in that order. It
 * then hands the new object to the members injector and returns the injected result.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnrollCourseEventUseCase_Factory implements Factory<EnrollCourseEventUseCase> {
  /**
   * Holds the injector for the use case's injectable members; it runs after construction on every
   * get().
   */
  private final MembersInjector<EnrollCourseEventUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  public EnrollCourseEventUseCase_Factory(
      MembersInjector<EnrollCourseEventUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
  }

  @Override
  public EnrollCourseEventUseCase get() {
    // Each call builds a separate EnrollCourseEventUseCase, so state held inside one instance is
    // not seen by instances from other calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EnrollCourseEventUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mkpCourseDetailRepositoryProvider.get()));
  }

  /**
   * Static wrapper around the constructor; the four arguments are stored as given.
   */
  public static Factory<EnrollCourseEventUseCase> create(
      MembersInjector<EnrollCourseEventUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new EnrollCourseEventUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, mkpCourseDetailRepositoryProvider);
  }
}
