/*
 * Dagger factory that builds a new SessionRequest for each request, taking the repository,
 * executor and post-execution thread from their providers and then running the members injector on
 * the new instance.
 */
package com.galvatro.domain.feature.session.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SessionRequest_Factory implements Factory<SessionRequest> {
  /**
   * Applied after the constructor, so any member injection happens on a fully constructed
   * instance.
   */
  private final MembersInjector<SessionRequest> memberInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SessionRequest_Factory(
      MembersInjector<SessionRequest> memberInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.memberInjector = memberInjector;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SessionRequest get() {
    // Each call asks all three providers for a value and returns a fresh SessionRequest. This
    // factory caches nothing.
    return MembersInjectors.injectMembers(
        memberInjector,
        new SessionRequest(
            sessionRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that only forwards the four arguments to the constructor.
   */
  public static Factory<SessionRequest> create(
      MembersInjector<SessionRequest> memberInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SessionRequest_Factory(
        memberInjector,
        sessionRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
