/*
 * Dagger Factory for RecordInfluxEventUseCase, which takes the same three dependencies as the
 * other course detail use cases here: a ThreadExecutor, a PostExecutionThread and an
 * MKPCourseDetailRepository. get() fetches each from its Provider and calls the constructor with
 * them in that order. It then applies members injection to the new object and returns it.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordInfluxEventUseCase_Factory implements Factory<RecordInfluxEventUseCase> {
  private final MembersInjector<RecordInfluxEventUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This is the same repository Provider type as the other course detail factories; whether one
   * repository instance is shared depends on its binding scope.
   */
  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  public RecordInfluxEventUseCase_Factory(
      MembersInjector<RecordInfluxEventUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
  }

  @Override
  public RecordInfluxEventUseCase get() {
    // Injection runs on the fully constructed object, so the constructor cannot depend on injected
    // members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecordInfluxEventUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mkpCourseDetailRepositoryProvider.get()));
  }

  /**
   * Returns a new factory on each call and never reuses an earlier one.
   */
  public static Factory<RecordInfluxEventUseCase> create(
      MembersInjector<RecordInfluxEventUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new RecordInfluxEventUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, mkpCourseDetailRepositoryProvider);
  }
}
