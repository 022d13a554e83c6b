/*
 * Supplies AnalyseUseCase objects to Dagger from three dependency providers plus a members
 * injector. Each get() call asks every provider for a value, passes the thread executor,
 * post-execution thread and analyse repository to the constructor in that order, and then runs the
 * members injector on the new object so any field or method injection happens after construction.
 * Nothing is cached here, so every get() returns a distinct use case, even when the providers hand
 * back shared dependencies.
 */
package com.galvatro.domain.feature.analyse.interceptor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.analyse.AnalyseRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnalyseUseCase_Factory implements Factory<AnalyseUseCase> {
  private final MembersInjector<AnalyseUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AnalyseRepository> analyseRepositoryProvider;

  public AnalyseUseCase_Factory(
      MembersInjector<AnalyseUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnalyseRepository> analyseRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.analyseRepositoryProvider = analyseRepositoryProvider;
  }

  @Override
  public AnalyseUseCase get() {
    // Argument order must track the AnalyseUseCase constructor; if that signature changes, these
    // provider calls and the fields above must change with it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AnalyseUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            analyseRepositoryProvider.get()));
  }

  /**
   * Only wraps the four arguments in a new factory with no checks; a null provider is not caught
   * here and fails later when get() dereferences it.
   */
  public static Factory<AnalyseUseCase> create(
      MembersInjector<AnalyseUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnalyseRepository> analyseRepositoryProvider) {
    return new AnalyseUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        analyseRepositoryProvider);
  }
}
