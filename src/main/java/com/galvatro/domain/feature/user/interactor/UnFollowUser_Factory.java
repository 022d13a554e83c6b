/*
 * Provides UnFollowUser objects to Dagger. Each get() call takes a UserRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and constructs the use case
 * with them. It then applies the members injector before returning the object. The static create
 * method wraps the same four arguments in a new factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Has no state besides the four final references assigned once.
 */
public final class UnFollowUser_Factory implements Factory<UnFollowUser> {
  private final MembersInjector<UnFollowUser> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnFollowUser_Factory(
      MembersInjector<UnFollowUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnFollowUser get() {
    // The constructor runs before member injection, so injected members see a complete object. No
    // instance is cached between calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UnFollowUser(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards its four arguments in constructor order.
   */
  public static Factory<UnFollowUser> create(
      MembersInjector<UnFollowUser> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnFollowUser_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
