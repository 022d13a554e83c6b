/*
 * Builds WebRiskUseCase instances for Dagger. get() pulls the repository, thread executor and
 * post-execution thread from their providers, constructs a new use case, then passes it through
 * the members injector before returning it. Each call to get() yields a fresh instance, and the
 * static create method only wraps the four arguments in a new factory.
 */
package com.galvatro.domain.feature.webrisk.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebRiskUseCase_Factory implements Factory<WebRiskUseCase> {
  private final MembersInjector<WebRiskUseCase> webRiskUseCaseMembersInjector;

  private final Provider<WebRiskRepository> webRiskRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public WebRiskUseCase_Factory(
      MembersInjector<WebRiskUseCase> webRiskUseCaseMembersInjector,
      Provider<WebRiskRepository> webRiskRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.webRiskUseCaseMembersInjector = webRiskUseCaseMembersInjector;
    this.webRiskRepositoryProvider = webRiskRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WebRiskUseCase get() {
    // Constructor injection happens first and members injection second, so any injected fields are
    // set on an object whose constructor has already run; the injector's return value is what
    // get() returns.
    return MembersInjectors.injectMembers(
        webRiskUseCaseMembersInjector,
        new WebRiskUseCase(
            webRiskRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same four arguments in the same order as the constructor.
   */
  public static Factory<WebRiskUseCase> create(
      MembersInjector<WebRiskUseCase> webRiskUseCaseMembersInjector,
      Provider<WebRiskRepository> webRiskRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new WebRiskUseCase_Factory(
        webRiskUseCaseMembersInjector,
        webRiskRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
