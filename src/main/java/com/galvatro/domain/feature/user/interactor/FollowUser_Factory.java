/*
 * Hands out FollowUser objects through Dagger's Factory. get() pulls the user repository, thread
 * executor and post-execution thread from their providers and builds a FollowUser in that argument
 * order. It runs the members injector on the new object before returning it. create() is a static
 * wrapper around the constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FollowUser_Factory implements Factory<FollowUser> {
  /**
   * Finishes field or method injection once the constructor has run.
   */
  private final MembersInjector<FollowUser> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FollowUser_Factory(
      MembersInjector<FollowUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FollowUser get() {
    // A new FollowUser is made per call, with its own composite subscription, and injectMembers
    // returns that same object after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FollowUser(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static factory method; the providers are stored and first queried in get().
   */
  public static Factory<FollowUser> create(
      MembersInjector<FollowUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FollowUser_Factory(
        membersInjector,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
