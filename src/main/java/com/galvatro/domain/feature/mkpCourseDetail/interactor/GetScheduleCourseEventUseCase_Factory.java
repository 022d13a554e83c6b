/*
 * Creates GetScheduleCourseEventUseCase objects on request for Dagger. It keeps a members injector
 * plus Providers for a ThreadExecutor, a PostExecutionThread and an MKPCourseDetailRepository.
 * get() draws one value from each Provider in that order, constructs the use case, injects its
 * members and returns it.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetScheduleCourseEventUseCase_Factory implements Factory<GetScheduleCourseEventUseCase> {
  private final MembersInjector<GetScheduleCourseEventUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Like the other Providers, this one is read again on each get() rather than once when the
   * factory is built.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  public GetScheduleCourseEventUseCase_Factory(
      MembersInjector<GetScheduleCourseEventUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
  }

  @Override
  public GetScheduleCourseEventUseCase get() {
    // For example, two get() calls yield two distinct use cases, each injected once, and each
    // Provider is called twice.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetScheduleCourseEventUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mkpCourseDetailRepositoryProvider.get()));
  }

  /**
   * Static factory method taking the same parameters in the same order as the constructor.
   */
  public static Factory<GetScheduleCourseEventUseCase> create(
      MembersInjector<GetScheduleCourseEventUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new GetScheduleCourseEventUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, mkpCourseDetailRepositoryProvider);
  }
}
