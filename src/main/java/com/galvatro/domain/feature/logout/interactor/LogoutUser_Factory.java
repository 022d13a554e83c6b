/*
 * Dagger Factory that builds a new LogoutUser on each get() call. It pulls the repository, thread
 * executor and post-execution thread from their Providers, then runs the members injector over the
 * new instance before returning it. create is a static shortcut for the constructor. The factory
 * holds only the four final references it is given.
 */
package com.galvatro.domain.feature.logout.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutUser_Factory implements Factory<LogoutUser> {
  private final MembersInjector<LogoutUser> membersInjector;

  private final Provider<LogoutUserRepository> logoutUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LogoutUser_Factory(
      MembersInjector<LogoutUser> membersInjector,
      Provider<LogoutUserRepository> logoutUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.logoutUserRepositoryProvider = logoutUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LogoutUser get() {
    // Arguments follow LogoutUser's constructor order, with the repository first and then the
    // executor and post-execution thread; the other factories in this document put the repository
    // last instead.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LogoutUser(
            logoutUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<LogoutUser> create(
      MembersInjector<LogoutUser> membersInjector,
      Provider<LogoutUserRepository> logoutUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LogoutUser_Factory(membersInjector, logoutUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
