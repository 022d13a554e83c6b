/*
 * Creates GetJciSumTotalActivityContentUseCase instances for Dagger injection. Each get() takes a
 * value from each of the three providers and passes them to the use case constructor. It then
 * hands the new object to the members injector, which fills any injected members before the object
 * is returned. Nothing is cached here, so every get() produces a new use case. create is a static
 * shortcut to the constructor with the same arguments.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetJciSumTotalActivityContentUseCase_Factory
    implements Factory<GetJciSumTotalActivityContentUseCase> {
  private final MembersInjector<GetJciSumTotalActivityContentUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  public GetJciSumTotalActivityContentUseCase_Factory(
      MembersInjector<GetJciSumTotalActivityContentUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.jciSumTotalRepositoryProvider = jciSumTotalRepositoryProvider;
  }

  @Override
  public GetJciSumTotalActivityContentUseCase get() {
    // Arguments follow this use case's constructor order: thread executor, post-execution thread,
    // then repository. The journey and home tab use cases take the repository first.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetJciSumTotalActivityContentUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            jciSumTotalRepositoryProvider.get()));
  }

  public static Factory<GetJciSumTotalActivityContentUseCase> create(
      MembersInjector<GetJciSumTotalActivityContentUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider) {
    return new GetJciSumTotalActivityContentUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        jciSumTotalRepositoryProvider);
  }
}
